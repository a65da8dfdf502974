package com.elsavan.education.configs.applyOptions;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;

public class MyGsonConfiguration implements AppModule.GsonConfiguration {

    /**
     * 配置Gson,利用 GsonBuilder 这里可以配置 Gson 参数
     */
    @Override
    public void configGson(Context context, GsonBuilder builder) {
        // serializeNulls writes null fields as explicit nulls instead of dropping them. Maps with
        // object keys are written as arrays of key/value pairs.
        builder.serializeNulls()//配置 Gson 是否输出 null 值
                .enableComplexMapKeySerialization();//支持 Map 的 key 为复杂对象的形式
    }
}
