package com.alnelin.jsonparser.conversation.rule;

/**
 * 由域名得到 JSON 键名的规则; 默认规则原样使用域名, 子类可以改写
 */
public class JSONGenerateRule {

    /**
     * @param key 域名或注解给出的键名
     * @return 实际写入或读取的 JSON 键名
     */
    public String keyRule(String key) {
        return key;
    }
}
