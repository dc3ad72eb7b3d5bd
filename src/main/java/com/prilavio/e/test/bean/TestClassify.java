/*
 * Models a test category and the test subjects it groups. TestClassify is built in one step by its
 * constructor from a type id, name, group id, color string and list of TestSubject, while each
 * TestSubject is filled field by field through setters. Neither class validates or transforms
 * anything, so values come back exactly as stored.
 */
package com.prilavio.e.test.bean;

import java.util.List;

public class TestClassify {

    private int type;
    private String typeName;
    private String groupId;
    private String color;
    /**
     * Stored by reference: getTestSubjects returns the same list object passed to the constructor
     * or to setTestSubjects, so edits through either handle are shared, and it may be null.
     */
    private List<TestSubject> mTestSubjects;

    /**
     * Every field must be supplied here because the class declares no no-argument constructor;
     * null strings or a null list are accepted as given.
     */
    public TestClassify(int type, String typeName, String groupId, String color, List<TestSubject> mTestSubjects) {
        this.type = type;
        this.typeName = typeName;
        this.groupId = groupId;
        this.color = color;
        this.mTestSubjects = mTestSubjects;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<TestSubject> getTestSubjects() {
        return mTestSubjects;
    }

    public void setTestSubjects(List<TestSubject> mTestSubjects) {
        this.mTestSubjects = mTestSubjects;
    }

    /**
     * Has only the implicit no-argument constructor, so a new instance holds null strings and 0
     * for testCount, status and type until the setters run.
     */
    public static class TestSubject {
        private String testExplain;
        private String testSubId;
        private String testName;
        private int testCount;
        private String testWarehouseIdGoup;
        private String testImgAddress;
        private int status;
        private int type;


        public String getTestExplain() {
            return testExplain;
        }

        public void setTestExplain(String testExplain) {
            this.testExplain = testExplain;
        }

        public void setTestSubId(String testSubId) {
            this.testSubId = testSubId;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public void setTestCount(int testCount) {
            this.testCount = testCount;
        }

        public void setTestWarehouseIdGoup(String testWarehouseIdGoup) {
            this.testWarehouseIdGoup = testWarehouseIdGoup;
        }

        public void setTestImgAddress(String testImgAddress) {
            this.testImgAddress = testImgAddress;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTestSubId() {
            return testSubId;
        }

        public String getTestName() {
            return testName;
        }

        public int getTestCount() {
            return testCount;
        }

        public String getTestWarehouseIdGoup() {
            return testWarehouseIdGoup;
        }

        public String getTestImgAddress() {
            return testImgAddress;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }


    }


}
