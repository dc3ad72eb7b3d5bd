/*
 * Carries the details of one question record as plain fields, most of them Strings with snake_case
 * names, plus the ints serial_number, type, is_correct, successCount and errorCount. Every field
 * has a matching getter and setter that stores or returns the value unchanged, with no validation,
 * defaults or derived values. The object is therefore only a data holder whose contents depend
 * entirely on whoever fills it.
 */
package com.prilavio.e.test.bean;

public class WrongQuestionDetails {

    /**
     * String fields start as null, and getters return null for any field never set, so callers
     * must check before using them.
     */
    private String subject_option;
    private String create_time;
    private String subject_imgs;
    /**
     * serial_number and type are ints, so an unset value reads as 0 and cannot be told apart from
     * a real 0.
     */
    private int serial_number;
    private int type;
    private String subject_file;
    /**
     * is_correct is an int rather than a boolean, so any value is accepted; nothing here limits it
     * to 0 and 1.
     */
    private int is_correct;
    private String book_catalog;
    private String task_war_id;
    private String subject_reads;
    private String task_war_id_group;
    private String after_class_id;
    private String answer;
    private String subject_analysis;
    private String subject_name;
    private String subject_answer;
    /**
     * successCount and errorCount are set independently; the class keeps no relation between them
     * or with is_correct, and negative values are stored as given.
     */
    private int successCount;
    private String create_user;
    private int errorCount;

    public String getSubject_option() {
        return subject_option;
    }

    public void setSubject_option(String subject_option) {
        this.subject_option = subject_option;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSubject_imgs() {
        return subject_imgs;
    }

    public void setSubject_imgs(String subject_imgs) {
        this.subject_imgs = subject_imgs;
    }

    public int getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(int serial_number) {
        this.serial_number = serial_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject_file() {
        return subject_file;
    }

    public void setSubject_file(String subject_file) {
        this.subject_file = subject_file;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public String getBook_catalog() {
        return book_catalog;
    }

    public void setBook_catalog(String book_catalog) {
        this.book_catalog = book_catalog;
    }

    public String getTask_war_id() {
        return task_war_id;
    }

    public void setTask_war_id(String task_war_id) {
        this.task_war_id = task_war_id;
    }

    public String getSubject_reads() {
        return subject_reads;
    }

    public void setSubject_reads(String subject_reads) {
        this.subject_reads = subject_reads;
    }

    public String getTask_war_id_group() {
        return task_war_id_group;
    }

    public void setTask_war_id_group(String task_war_id_group) {
        this.task_war_id_group = task_war_id_group;
    }

    public String getAfter_class_id() {
        return after_class_id;
    }

    public void setAfter_class_id(String after_class_id) {
        this.after_class_id = after_class_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSubject_analysis() {
        return subject_analysis;
    }

    public void setSubject_analysis(String subject_analysis) {
        this.subject_analysis = subject_analysis;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getSubject_answer() {
        return subject_answer;
    }

    public void setSubject_answer(String subject_answer) {
        this.subject_answer = subject_answer;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
