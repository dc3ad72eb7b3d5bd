/*
 * Abstract user model implementing IUser, with fields mapped to database columns through LiteOrm
 * annotations and uid as a primary key the app assigns itself. Plain getters and setters expose
 * the fields. equals and hashCode are built from the same six fields (state, account, password,
 * avatar, nick name and sign text), and clone gives a shallow field copy.
 */
package com.alnelin.loginandresgiter.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import com.alnelin.common.managements.user.IUser;

public abstract class SimpleUser implements IUser, Cloneable {

    /**
     * Public so code outside the class can name this column; the lastActiveTime annotation uses
     * the same constant.
     */
    public static final String LAST_ACTIVE_TIME = "last_active_time";
    @Column("avatar")//头像路径
    protected String avatar;
    @Column("nick_name")
    protected String nickName;
    @Column("birthday")
    protected long birthday;

    @Column("name")
    protected String name;

    @Column("hx_name")
    protected String hxName;
    protected String account;
    @Column("hx_pwd")
    protected String hxPwd;

    @Column("integral")
    protected long integral;

    /**
     * 本地用户的会员类型
     */
    @Column("member_type")
    protected int memberType;

    @Column("phone")
    protected String phone;
    @Column("spare_money")
    protected long spareMoney;
    @Column("is_set_payment_password")
    protected boolean isSetPaymentPassword;

    public String getHxName() {
        return hxName;
    }

    public void setHxName(String hxName) {
        this.hxName = hxName;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }

    /**
     * purchaseCourseCount maps to the column purchased_course_count, not a column of its own name.
     */
    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public int getPurchaseCourseCount() {
        return purchaseCourseCount;
    }

    public void setPurchaseCourseCount(int purchaseCourseCount) {
        this.purchaseCourseCount = purchaseCourseCount;
    }

    @Column("test_count")
    protected int testCount;
    @Column("purchased_course_count")
    protected int purchaseCourseCount;
    /**
     * With AssignType.BY_MYSELF LiteOrm does not generate the key, so uid must be set before the
     * object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("uid")
    protected String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * State starts at 0 and is the only int field that takes part in equals and hashCode.
     */
    @Column("state")
    protected int mState = 0;

    @Override
    public void setState(int state) {
        this.mState = state;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Ignore
    protected String password;
    protected String signText;

    public boolean isSetPaymentPassword() {
        return isSetPaymentPassword;
    }

    public void setSetPaymentPassword(boolean setPaymentPassword) {
        isSetPaymentPassword = setPaymentPassword;
    }

    /**
     * last time active
     */
    @Column(LAST_ACTIVE_TIME)
    protected long lastActiveTime;

    @Column("sex")
    protected int sex;

    protected boolean isTeacher;

    /**
     * super.clone copies every field by reference, so clones share String values with the
     * original; the catch only runs if cloning is refused, which the Cloneable declaration
     * prevents for this class and its subclasses.
     */
    @Override
    public IUser clone() {
        try {
            return (IUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getBirthday() {
        return birthday;
    }

    public long getSpareMoney() {
        return spareMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpareMoney(long spareMoney) {
        this.spareMoney = spareMoney;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Equality requires the same concrete class and matching state, account, password, avatar,
     * nick name and sign text; uid, names, money and other fields are ignored, so two records with
     * different uids can compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleUser user = (SimpleUser) o;

        // Each String field is compared with a null-safe check: two nulls match, and a null
        // against a non-null does not.
        if (mState != user.mState) return false;
        if (account != null ? !account.equals(user.account) : user.account != null) return false;
        if (password != null ? !password.equals(user.password) : user.password != null)
            return false;
        if (avatar != null ? !avatar.equals(user.avatar) : user.avatar != null) return false;
        if (nickName != null ? !nickName.equals(user.nickName) : user.nickName != null)
            return false;
        return signText != null ? signText.equals(user.signText) : user.signText == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields in the same order as equals, folding each with 31 and using 0
        // for null, so equal users hash alike.
        int result = mState;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (signText != null ? signText.hashCode() : 0);
        return result;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Prints the equals fields plus lastActiveTime, birthday and sex; uid, phone and the money
     * fields are left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "mState=" + mState +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", signText='" + signText + '\'' +
                ", lastActiveTime=" + lastActiveTime +
                ", birthday=" + birthday +
                ", sex=" + sex +
                '}';
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    /**
     * class name
     */
    private String mClassName;

    /**
     * classId
     */
    private String mClassId;

    /**
     * mClassName and mClassId are private, unlike the other fields, so subclasses reach them
     * through these accessors.
     */
    public void setClassName(String className) {
        this.mClassName = className;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassId(String classId) {
        this.mClassId = classId;
    }

    public String getClassId() {
        return mClassId;
    }
}
