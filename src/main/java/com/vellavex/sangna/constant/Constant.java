package com.vellavex.sangna.constant;

/**
 * description:用于定义整个项目的静态常量
 */
public class Constant {
    /**
     * Lost packets after which a blood-pressure measurement counts as disconnected.
     */
    public static final int lossNum = 150;
}
