/*
 * Wraps the homework, test and wrong-question server calls. Each method hands processWithJSON a
 * callback, a path, the request code and name/value pairs; on success the callback maps the JSON
 * "data" member into beans in response.obj. The paged recentlyTests also records its page on
 * response.addtional. Some callbacks reshape the reply: homework rows get the user's name and
 * avatar copied in, and the test-list reply is either grouped into labelled categories or cut down
 * to one category. Two methods read /subject/getTestToSubjectList.
 */
package com.prilavio.e.main.home.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.discus.bean.Homework;
import com.prilavio.e.discus.bean.HomeworkCompleteInfo;
import com.prilavio.e.main.home.bean.AfterSchoolExercises;
import com.prilavio.e.main.home.bean.TestStatisticsInfo;
import com.prilavio.e.member.recent.test.RecentTest;
import com.prilavio.e.test.bean.RankDetail;
import com.prilavio.e.test.bean.TestClassify;
import com.prilavio.e.test.bean.WrongQuestion;
import com.prilavio.e.test.bean.WrongQuestionDetails;
import com.prilavio.e.test.wqb.student.WrongQuestionBoxActivity;
import com.zalsara.utils.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class SubjectRequest extends BaseRequest {

    public SubjectRequest(Handler handler) {
        super(handler);
    }

    /**
     * 获取学生课后作业
     *
     * @param requestCode
     */
    public void getTaskToSubjectGroup(final boolean isHome, int requestCode) {
        // isHome is sent as 1 or 0. The reply nests the owner under data.user and the rows under
        // data.taskList. The user's realName and headImgAddressMin are copied onto every exercise,
        // so each row carries the owner's details.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    JSONObject data1 = data.getJSONObject("data");
                    JSONObject user = data1.getJSONObject("user");
                    String realName = user.getString("realName");
                    String headImg = user.getString("headImgAddressMin");

                    List<AfterSchoolExercises> exercisesList = data1.getJSONArray("taskList").createObjects(AfterSchoolExercises.class);
                    // response.obj is set before the loop, but it holds the same list object, so
                    // the names filled in below still reach the receiver. A null list skips the
                    // loop and stays null in response.obj.
                    response.obj = exercisesList;

                    if (exercisesList != null)
                        for (AfterSchoolExercises exercise : exercisesList) {
                            exercise.setRealName(realName);
                            exercise.setHeaderImgAddressMin(headImg);
                        }
                }
            }
        }, "/subject/getTaskToSubjectGroup", requestCode, "isHome", isHome ? 1 : 0);
    }

    /**
     * 获取科目数量信息
     *
     * @param requestCode
     */
    public void getTestStatisticsInfo(int requestCode) {
        // Maps "data" to a single TestStatisticsInfo; no parameters beyond the request code.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(TestStatisticsInfo.class);
                }
            }
        }, "/subject/getSubjectCountInFo", requestCode);
    }

    /**
     * 查询课后作业展示列表
     *
     * @param id
     * @param requestCode
     */
    public void getHomeworkProgressList(String id, int requestCode) {
        // The id is sent as "cId", and the rows become Homework beans.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(Homework.class);
                }
            }
        }, "/subject/subjectTaskInfoList", requestCode, "cId", id);
    }

    /**
     * 获取测试分类列表（阶段测试、模拟测试）
     *
     * @param requestCode
     */
    public void getTestToSubjectList(int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    JSONObject data1 = data.getJSONObject("data");
                    List<TestClassify.TestSubject> formalTestList = data1.getJSONArray("formal").createObjects(TestClassify.TestSubject.class);
                    List<TestClassify.TestSubject> simulationTestList = data1.getJSONArray("simulation").createObjects(TestClassify.TestSubject.class);

                    // Builds at most two groups, formal first and then simulation, each with fixed
                    // constructor values. A null or empty sublist is left out: a reply with three
                    // formal tests and no simulation tests yields one group holding those three,
                    // and a reply with neither yields an empty list.
                    ArrayList<TestClassify> testClassifies = new ArrayList<>();

                    if (formalTestList != null && !formalTestList.isEmpty()) {
                        testClassifies.add(new TestClassify(1, "阶段测试", "1", "#4CAE50", formalTestList));
                    }

                    if (simulationTestList != null && !simulationTestList.isEmpty()) {
                        testClassifies.add(new TestClassify(2, "模拟测试", "2", "#2196F3", simulationTestList));
                    }

                    response.obj = testClassifies;
                }
            }
        }, "/subject/getTestToSubjectList", requestCode);
    }

    /**
     * 查询错题本列表
     *
     * @param type
     * @param requestCode
     */
    public void getWrongQuestionBox(WrongQuestionBoxActivity.WrongQuestionBoxType type, int requestCode) {
        // A null type is sent as an empty string instead of calling getTypeId on it.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(WrongQuestion.class);
                }
            }
        }, "/subject/getErrorGroup", requestCode, "type", type == null ? "" : type.getTypeId());
    }

    /**
     * 根据cId查询错题本列表
     *
     * @param id
     * @param type
     * @param requestCode
     */
    public void getClassWrongQuestionBoxList(String id, WrongQuestionBoxActivity.WrongQuestionBoxType type, int requestCode) {
        // Same as getWrongQuestionBox, including the empty string for a null type, but scoped by
        // "cId" and read from a different endpoint.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(WrongQuestion.class);
                }
            }
        }, "/subject/getErrorGroupByCId", requestCode, "type", type == null ? "" : type.getTypeId(), "cId", id);
    }

    /**
     * 获取排名信息
     *
     * @param requestCode
     */
    public void getRankList(int requestCode) {
        // Yields the same RankDetail bean as SignRequest.getRankList, but from the subject counts
        // endpoint.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(RankDetail.class);
                }
            }
        }, "/subject/getSubjectCountInFoContent", requestCode);
    }

    /**
     * 最近的测试
     *
     * @param requestCode
     */
    public void recentlyTests(int page, int requestCode) {
        // Recent tests, 20 per page, with the page stored on the response so results can be
        // matched to their page.
        processWithJSON(new ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(RecentTest.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                response.addtional = page;
            }
        }, "/subject/prevTest", requestCode, "limit", 20, "page", page);
    }

    /**
     * 获取考试问题
     *
     * @param type
     * @param requestCode
     */
    public void getTestQuestionList(String type, int requestCode) {
        processWithJSON(new ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    JSONObject data1 = data.getJSONObject("data");
                    List<TestClassify.TestSubject> formalTestList = data1.getJSONArray("formal").createObjects(TestClassify.TestSubject.class);
                    List<TestClassify.TestSubject> simulationTestList = data1.getJSONArray("simulation").createObjects(TestClassify.TestSubject.class);

                    // Both arrays are parsed every time, then type picks one: "1" gives the formal
                    // list, "2" the simulation list. Any other value, null included, leaves
                    // response.obj unset.
                    if ("1".equals(type))
                        response.obj = formalTestList;
                    else if ("2".equals(type))
                        response.obj = simulationTestList;
                }
            }
        }, "/subject/getTestToSubjectList", requestCode);

    }

    /**
     * 获取作业完成情况
     *
     * @param requestCode
     */
    public void getHomeworkProgressInfoUserList(String c, String t, int requestCode) {
        // c and t are sent as "cId" and "tId", and the reply is one HomeworkCompleteInfo.
        processWithJSON(new ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").createObject(HomeworkCompleteInfo.class);
                }
            }
        }, "/subject/subjectTaskInfoUserList", requestCode, "cId", c, "tId", t);
    }

    /**
     * 获取错题详情
     *
     * @param requestCode
     */
    public void getWrongQuestionDetails(String cId, String type, String sourceId, int requestCode) {
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws InstantiationException, IllegalAccessException {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(WrongQuestionDetails.class);
                }
            }
        }, "/subject/getErrorSubjectByCId", requestCode, "cId", cId, "type", type, "sourceId", sourceId);
    }

    /**
     * 课后测试排名
     *
     * @param sourceId:课后作业的id
     * @param requestCode:
     */
    public void getAfterClassTestRankList(String sourceId, int requestCode) {
        // The lambda stands in for ProcessResult, which therefore has a single abstract method.
        // The result is one RankDetail for the given sourceId.
        processWithJSON((response, data) -> {
            if (response.isSuccessful) {
                response.obj = data.getJSONObject("data").createObject(RankDetail.class);
            }
        }, "/subject/getSubjectRankListBySourceId", requestCode, "sourceId", sourceId);
    }

}
