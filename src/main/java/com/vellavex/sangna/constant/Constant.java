package com.vellavex.sangna.constant;

/**
 * description:用于定义整个项目的静态常量
 */
public class Constant {
    /**
     * Project-wide constant; every reader of Constant.lossNum sees this one value, so a change
     * applies everywhere at once.
     */
    public static final int lossNum = 150;
}
