/*
 * Models the spot-list response as nested classes: DataBean holds code, msg and a ResultDTO, whose
 * list holds ListDTO entries with name, content and image. Only ListDTO is Serializable, so a
 * single entry can travel in an Intent extra, as DetailsActivity reads it under "data".
 */
package com.talravex.lyapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点接口的返回: code, msg, result.list
 */
public class DataBean {
    private int code;
    private String msg;
    private ResultDTO result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Serializable so an entry fits Intent.putExtra; all its fields are Strings, so nothing
         * more is needed.
         */
        public static class ListDTO implements Serializable {
            private String name;
            /**
             * Holds HTML markup, since DetailsActivity passes it to Html.fromHtml.
             */
            private String content;
            private String image;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
