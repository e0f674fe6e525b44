/*
 * Serializable login or registration payload: a token, an exp value, an id, an image and a nested
 * UserBean with the account's details. Nothing here sets the fields, so they stay null unless
 * filled by reflection or deserialization.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

public class UserRegister implements Serializable {
    private String token;
    /**
     * Boxed Long, so it can be null; compare or unbox it only after a null check.
     */
    private Long exp;
    private String id;
    private String headimg;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public Long getExp() {
        return exp;
    }

    public String getId() {
        return id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Static nested class, so it serializes without a reference to an outer instance.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String headimg;
        private String name;
        private String pid;
        private String companyid;
        private Integer cate;
        private Integer applyStatus;
        private Integer verified;
        private Integer alipayAuth;
        /**
         * Element type is Object, so entries must be cast or inspected before use.
         */
        private List<Object> interestList;

        public String getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public Integer getCate() {
            return cate;
        }

        public Integer getApplyStatus() {
            return applyStatus;
        }

        public Integer getVerified() {
            return verified;
        }

        public Integer getAlipayAuth() {
            return alipayAuth;
        }

        public List<Object> getInterestList() {
            return interestList;
        }
    }
}
