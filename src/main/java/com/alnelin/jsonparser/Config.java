package com.alnelin.jsonparser;

import com.alnelin.jsonparser.conversation.rule.JSONGenerateRule;

/**
 * 解析和生成 JSON 时使用的配置
 */
public class Config {

    /**
     * 域名与 JSON 键名之间的规则
     */
    private final JSONGenerateRule mGenerateRule;

    private Config(JSONGenerateRule generateRule) {
        this.mGenerateRule = generateRule;
    }

    /**
     * 默认配置: 键名与域名相同
     */
    public static Config createDefault() {
        return new Config(new JSONGenerateRule());
    }

    public JSONGenerateRule getGenerateRule() {
        return mGenerateRule;
    }
}
