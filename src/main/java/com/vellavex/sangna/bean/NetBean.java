/*
 * Generic envelope pairing a typed list payload with an integer result.
 */
package com.vellavex.sangna.bean;

import java.util.List;

/**
 * NetBean是服务器 返回的json数据转换成的对象
 */
public class NetBean<T> {

    public  List<T> data;
    public   int result;
}
