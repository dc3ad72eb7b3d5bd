/*
 * Wraps the server endpoints for class feeds, class members, discussion groups and image uploads.
 * Each method passes a result callback, a path, the caller's what code and alternating key/value
 * parameters to processWithJSON, process or uploadMultiFiles from BaseRequest. On a successful
 * response the callback stores the parsed result in response.obj, or in response.addtional. The
 * caller then tells requests apart by the what code when the Response comes back. Failed responses
 * are left as they are, so callers must check isSuccessful before reading obj.
 */
package com.prilavio.e.discus.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.chat.bean.GroupMember;
import com.prilavio.e.discus.bean.Discus;
import com.prilavio.e.discus.bean.DiscusComment;
import com.prilavio.e.discus.bean.DiscusDetails;
import com.prilavio.e.discus.bean.Student;
import com.prilavio.e.groupchat.Group;
import com.zalsara.roc.misc.consts.URLConst;
import com.zalsara.utils.request.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class DiscusRequest extends BaseRequest {
    public DiscusRequest(Handler handler) {
        super(handler);
    }

    public void getDiscusList(int what){
        // Turns the data array into Discus objects; on failure obj is not set here.
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = jsonObject.getJSONArray("data").createObjects(Discus.class);
                }
            }
        },"/class/classInfoList",what);

    }

    public void getDynamicList(String classId, int page,int what){
        // ProcessResultExtension adds the onRequestBefore hook, which runs before the request is
        // sent.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension(){

            @Override
            public void onRequestBefore(Response response, OkHttpClient okHttpClient) {
                // The page number travels only in response.addtional, so the receiver can tell
                // which page a result belongs to; the request parameters carry just cId.
                response.addtional = page;
            }

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = jsonObject.getJSONObject("data").createObject(DiscusDetails.class);
                }
            }
        },"/class/classInfoById",what,"cId",classId);
    }



    public void uploadImageForDynamic(List<String> paths,int what){
        // Unlike the other methods, this one builds the full URL with URLConst.concatAction and
        // sends every path as a part named "files".
        uploadMultiFiles(paths, URLConst.getInstance().concatAction("/class/releaseDynUploadImg"),"files",what);
    }


    public void publishDynamic(String classId, String content, String city, boolean isPrivate, List<String> imgAddress,boolean isCity,int what){
        // obj is cleared on success, so the caller gets no payload, only the success flag.
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = null;
                }
            }
        },"/class/releaseDyn",what,"cId",classId,"content",content,"city",city,"isprivate",isPrivate?1:0,"isCity",isCity?1:0,"imgAddress",imgAddress);
    }

    //禁止学生发表动态
    public void switchForbiddenStudentPublishDynamicStatus(String classId,int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    // The server's integer answer is stored in addtional rather than obj, so
                    // readers must look there for the switched state.
                    response.addtional = jsonObject.getInt("data");
                }
            }
        },"/class/notStudentDyn",what,"cId",classId);
    }

    public void getClassMemberList(String classId,int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = jsonObject.getJSONArray("data").createObjects(Student.class);
                }
            }
        },"/class/studentManageList",what,"cId",classId);
    }

    public void delStudentFromDiscus(List<String> studentIds,int what){
        // EmptyProcessResult parses nothing; the whole list of ids goes under the single key
        // "sId".
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(),"/class/studentManageDel",what,"sId",studentIds);
    }

    public void addPraise(String idOfClassDynamic,int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    // obj becomes a Boolean that is true only when data.msg equals "upDynSuccess"
                    // exactly; any other message gives false.
                    response.obj = "upDynSuccess".equals(jsonObject.getJSONObject("data").getString("msg"));
                }
            }
        },"/class/upDyn",what,"cDId",idOfClassDynamic);
    }

    public void commentDynamic(String classId, String idOfClassDynamic,String replyUId,String content,int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    // Parses the reply the server created, so the caller can add it to the list
                    // without reloading.
                    response.obj = jsonObject.getJSONObject("data").createObject(DiscusComment.ClassReplyList.class);
                }
            }
        },"/class/discussionAreaReply",what,"cId",classId,"cDID",idOfClassDynamic,"content",content,"replyUid",replyUId,"isroot",true);
    }

    public void createDiscus(String classId,String name,String icon,int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                // Nothing is parsed on success, and description is always sent as an empty string.
                if (response.isSuccessful){

                }
            }
        },"/dis/createDiscuss",what,"cId",classId,"disName",name,"description","","imgAddress",icon);
    }

    public void getClassList(int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    // Fully qualified so it is not confused with java.lang.Class.
                    response.obj = jsonObject.getJSONArray("data").createObjects(com.prilavio.e.groupchat.Class.class);
                }
            }
        },"/class/findUserToClass",what);
    }

    public void uploadImg(File file, int what){
        // Uses process rather than processWithJSON and sends the File itself as the "file"
        // parameter; the data string from the reply becomes obj.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = jsonObject.getString("data");
                }
            }
        },"/upload/upload_imgs",what,"file",file);
    }

    public void getGroupList(int what){
        processWithJSON(new HandlerRequestImpl.ProcessResult(){

            @Override
            public void onResult(Response response, JSONObject jsonObject) throws Exception {
                if (response.isSuccessful){
                    response.obj = jsonObject.getJSONArray("data").createObjects(Group.class);
                }
            }
        },"/dis/getDiscussList",what);
    }

    public void invitationClassMemberToGroup(String groupId, List<Student> members,int what){
        //邀请群成员
        List<String> uIds = new ArrayList<>();
        // Collects only the uId of each member; an empty members list sends an empty id list.
        for (Student member: members){
            uIds.add(member.getuId());
        }
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(),"/dis/invitationUserDiscuss",what,"disId",groupId,"uId",uIds);
    }

    public void removeGroupMember(String groupId, ArrayList<GroupMember> members,int what){
        List<String> uIds = new ArrayList<>();
        for (GroupMember member: members){
            uIds.add(member.getuId());
        }
        // This endpoint takes the ids under "uIds", whereas the invitation endpoint takes "uId".
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(),"/dis/delUserDiscuss",what,"disId",groupId,"uIds",uIds);
    }
    //删除圈子动态
    public void delDiscus(String dealtId, int what){
        // The dynamic to delete is identified only by its id under "dId".
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(),"/class/delDyn",what,"dId",dealtId);
    }


}
