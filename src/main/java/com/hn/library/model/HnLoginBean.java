package com.hn.library.model;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it (field names follow the JSON).
 */
public class HnLoginBean implements Serializable {

    private String user_id;
    private int user_type;
    private StoreBean store;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public static class StoreBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
