/*
 * Wraps each server reply as a generic Response payload plus a Result holding an integer Code and
 * a Msg text. Both the outer class and Result decide success by turning Code into decimal text and
 * comparing it with ServerApi.RequestSuccess.
 */
package com.elsavan.education.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private T Response;
    private Result Result;

    /**
     * Reads Msg straight from the inner object, so it throws NullPointerException when Result is
     * null.
     */
    public String getMsg() {
        return Result.Msg;
    }

    public T getResponse() {
        return Response;
    }


    public void setResponse(T response) {
        Response = response;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    /**
     * Reads Result directly, so a reply without a Result throws. Otherwise Code is turned into
     * text first, for example 0 becomes "0", and only an exact string match with
     * ServerApi.RequestSuccess counts as success.
     */
    public boolean isSuccess() {
        return String.valueOf(Result.getCode()).equals(ServerApi.RequestSuccess);
    }

    public class Result implements Serializable {
        private int Code;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public boolean isSuccess() {
            return String.valueOf(Code).equals(ServerApi.RequestSuccess);
        }

        @Override
        public String toString() {
            return "Result{" +
                    "Code=" + Code +
                    ", Msg='" + Msg + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "BaseResponse{" +
                ", Response=" + Response +
                ", Result=" + Result +
                '}';
    }
}
