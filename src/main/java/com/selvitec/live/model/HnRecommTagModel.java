/*
 * Wraps a reply whose d holds one ArrayList of strings, with setters on both levels.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

/**
 * A list of plain strings, e.g. the live notices of /two/preview/getMePreview.
 */
public class HnRecommTagModel extends BaseResponseModel {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        /**
         * Declared as ArrayList, so passing another kind of List to setList does not compile.
         */
        private ArrayList<String> list;

        public ArrayList<String> getList() {
            return list;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }
    }
}
