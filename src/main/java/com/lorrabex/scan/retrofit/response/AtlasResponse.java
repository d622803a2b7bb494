/*
 * Maps the reply listing a project's floor plan pictures and its workers. The BaseResponse
 * envelope carries the code and messages, and data holds the payload as a DataBean with one list
 * of FloorPlanPicturesBean and one of WorkersBean. No class here has setters or a constructor that
 * takes values, so the fields are filled only by JSON deserialization. Callers read everything
 * through the getters.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.greendao.entity.PictureMatrix;

import java.util.List;

/**
 * 图集: a project's floor plan pictures and workers on the old Scan server.
 */
public class AtlasResponse extends BaseResponse {

    /**
     * Stays null when the reply has no data object, so read it only after checking the envelope's
     * code.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long projectId;
        /**
         * Either list stays null rather than empty when its key is missing from the JSON, so
         * null-check it before iterating.
         */
        private List<FloorPlanPicturesBean> floorPlanPictures;
        private List<WorkersBean> workers;

        public long getProjectId() {
            return projectId;
        }

        public List<FloorPlanPicturesBean> getFloorPlanPictures() {
            return floorPlanPictures;
        }

        public List<WorkersBean> getWorkers() {
            return workers;
        }

        public static class FloorPlanPicturesBean {
            private long floorPlanPictureId;
            private long uploaderId;
            private String uploaderName;
            private long uploadTime;
            private String downloadName;
            private boolean complete;
            private String pxEachMeter;
            /**
             * Held as text rather than a number, so any arithmetic needs a parse first, and that
             * parse throws on null or non-numeric text.
             */
            private String originalFileName;
            private String saveFileName;
            private long fileSize;
            private float width;
            private float height;
            /**
             * PictureMatrix database entities are deserialized straight from the reply, so their
             * JSON keys must match that entity's fields.
             */
            private List<PictureMatrix> pictureMatrixList;

            public long getFloorPlanPictureId() {
                return floorPlanPictureId;
            }

            public long getUploaderId() {
                return uploaderId;
            }

            public String getUploaderName() {
                return uploaderName;
            }

            public long getUploadTime() {
                return uploadTime;
            }

            public String getDownloadName() {
                return downloadName;
            }

            public boolean isComplete() {
                return complete;
            }

            public String getPxEachMeter() {
                return pxEachMeter;
            }

            public String getOriginalFileName() {
                return originalFileName;
            }

            public String getSaveFileName() {
                return saveFileName;
            }

            public long getFileSize() {
                return fileSize;
            }

            public float getWidth() {
                return width;
            }

            public float getHeight() {
                return height;
            }

            public List<PictureMatrix> getPictureMatrixList() {
                return pictureMatrixList;
            }
        }

        public static class WorkersBean {
            private long userId;
            private String name;
            private String telephone;
            private int color;
            private CompanyBean company;

            public long getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public int getColor() {
                return color;
            }

            public CompanyBean getCompany() {
                return company;
            }

            /**
             * Nested object, so getCompany returns null when the reply gives the worker no
             * company.
             */
            public static class CompanyBean {
                private long companyId;
                private String name;

                public long getCompanyId() {
                    return companyId;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
