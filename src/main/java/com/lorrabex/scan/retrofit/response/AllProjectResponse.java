/*
 * Request beans for project data: AllProjectResponse itself has no fields and only scopes
 * DataBean, which holds a project's details and its worker list.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

/**
 * Project of the old Scan server; DataBean is the body sent to create or edit a project.
 */
public class AllProjectResponse {

    /**
     * Only setters: nothing here reads the fields back, so the caller fills them and the
     * serializer reads them; with Gson, which reads private fields by reflection, each field name
     * becomes the JSON key.
     */
    public static class DataBean {
        /**
         * long and boolean fields have no unset state: a project id never set goes out as 0 and
         * allowPublic as false, while Gson by default omits String and list fields left null.
         */
        private long projectId;
        private String projectName;
        private String companyName;
        private String scanLocation;
        private long createTime;
        private long createUserId;
        private String createUserName;
        private long projectLeaderId;
        private String projectLeaderName;
        private boolean allowPublic;
        private String remark;
        /**
         * Stored as passed, not copied, so later changes to the list show up in the body.
         */
        private List<WorkersBean> workers;

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setScanLocation(String scanLocation) {
            this.scanLocation = scanLocation;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setProjectLeaderId(long projectLeaderId) {
            this.projectLeaderId = projectLeaderId;
        }

        public void setProjectLeaderName(String projectLeaderName) {
            this.projectLeaderName = projectLeaderName;
        }

        public void setAllowPublic(boolean allowPublic) {
            this.allowPublic = allowPublic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWorkers(List<WorkersBean> workers) {
            this.workers = workers;
        }

        /**
         * A worker on the project, serialized the same way as DataBean.
         */
        public static class WorkersBean {
            private long userId;
            private String name;
            private String companyName;
            private String telephone;
            /**
             * An int, so a color never set is sent as 0.
             */
            private int color;

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setColor(int color) {
                this.color = color;
            }
        }
    }
}
