/*
 * Groups integer permission ids into nested interfaces, so a caller names one by its full path,
 * for example UIPermissions.SPACE_MGT.WORKS_MGT.EDIT.TAG.ALL. Interface fields are implicitly
 * public static final compile-time constants. Their values are copied into the code that uses
 * them, so changing one means recompiling that code. Many groups reuse names such as ALL and
 * HOME_RENOVATION. The numbers do not reflect the nesting: WORKS_MGT.ALL is 33 while its COPY is
 * 4. Across every group declared here, no two constants share a value.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *     desc   : 营销中心模块下权限列表
 * </pre>
 */
public interface UIPermissions {

    /**
     * The group's ALL (157) is followed directly by 158 and 159, while its nested WORKS_CREATION
     * uses 72 and 472 to 482. A numeric range therefore cannot tell whether an id belongs under
     * PLUS.
     */
    interface PLUS {

        /**
         * 可见所有的权限数据
         */
        int ALL = 157;

        /**
         * 菜市场
         */
        int MARKET = 158;

        /**
         * Completes the run 157 to 159 in this group. It has no doc comment, so its meaning rests
         * only on where the value is checked.
         */
        int PLACE_SHOOTING_ORDER = 159;

        /**
         * ALL here is 72, far below its children at 472, 473, 481 and 482. PLAN (472) is declared
         * after COMPOSITION (473), so declaration order is not numeric order either.
         */
        interface WORKS_CREATION {

            /**
             * 作品制作
             */
            int ALL = 72;

            /**
             * 全站
             */
            int COMPOSITION = 473;

            /**
             * 平台图
             */
            int PLAN = 472;

            /**
             * 简化
             */
            int SIMPLIFIED = 481;

            /**
             * 全景天空盒
             */
            int SKY = 482;
        }
    }

    /**
     * A sibling of PLUS and SPACE_MGT, not nested in either. Its ids 302, 304 and 252 are not
     * adjacent, and the values 303 and 305 in between belong to CUSTOMERS_MGT.
     */
    interface COMMON {

        /**
         * 海报
         */
        int POSTER = 302;

        /**
         * 名片
         */
        int BUSSINESS_CARD = 304;

        /**
         * 作品评论
         */
        int WORKS_COMMENT = 252;
    }

    /**
     * space mgt
     */
    interface SPACE_MGT {

        /**
         * Declared directly under SPACE_MGT. It is unrelated to the AD_WALLET group below, whose
         * ALL is 276.
         */
        int WALLET = 35;

        /**
         * RECORDS_POSITION (287) sits next to AD_MGT.ALL (288), but the two are in separate groups
         * and only the enclosing interface links them.
         */
        interface AD_WALLET {

            /**
             * 可见所有的权限数据
             */
            int ALL = 276;

            /**
             * 交易记录-广告位点赞
             */
            int RECORDS_POSITION = 287;
        }

        /**
         * Holds only an ALL value, so code can reach this group solely through
         * SPACE_MGT.AD_MGT.ALL (288).
         */
        interface AD_MGT {

            /**
             * 可见所有的权限数据
             */
            int ALL = 288;
        }

        /**
         * 未回执项目
         */
        int UNRECEIPTED_PROJECTS = 36;

        /**
         * 空间优惠管理
         */
        int DISCOUNTS_MGT = 39;

        /**
         * 已发布拍摄需求
         */
        int RELEASED_SHOOTING_DEMAND = 40;

        /**
         * 待分配拍摄需求
         */
        int ALLOCATED_SHOOTING_ORDER = 41;

        /**
         * 途精秀
         */
        int TUJINGXIU = 42;

        /**
         * 策划拍摄需求
         */
        int PLACE_HOUSE_SHOOTING_ORDER = 43;

        /**
         * The name AD_ORDER_PLACE appears twice. Here it is an interface whose ALL is 290.
         * CUSTOMERS_MGT declares a plain int AD_ORDER_PLACE equal to 299. Qualify the name fully
         * to get the intended one.
         */
        interface AD_ORDER_PLACE {

            /**
             * 可见所有的权限数据
             */
            int ALL = 290;
        }

        /**
         * 代拍需求
         */
        int PROMOTION_INSTRUCTIONS = 45;

        /**
         * A direct SPACE_MGT constant with no doc comment. Its value 292 falls between
         * INCOMES.AD_POSITION_PROMOTION (291) and WORKS_MGT.EDIT.SPEECH_SYNTHESIS (294), which
         * belong to other groups.
         */
        int DATA_PLAN = 292;

        /**
         * At 542 this is the largest value in the interface. It is separate from
         * SPACE_IMAGE_MGT.CERTIFICATION.CAMERIST (92) despite the similar name.
         */
        int CAMERIST_AUTH = 542;

        /**
         * ALL is 44 while its children are 132 and 133. HOME_RENOVATION here (133) differs from
         * WORKS_MGT.EDIT.TAG.HOME_RENOVATION (22).
         */
        interface SPACE_INSTRUCTIONS {

            /**
             * 可见所有的权限数据
             */
            int ALL = 44;

            /**
             * 租房
             */
            int HOUSE_RENTING = 132;

            /**
             * 家装
             */
            int HOME_RENOVATION = 133;

        }

        /**
         * Uses the contiguous run 253 to 257, with ALL at the low end. MERCHANT_MGT carries on
         * from 258.
         */
        interface TUJINGKA {

            /**
             * 可见所有的权限数据
             */
            int ALL = 253;

            /**
             * 我的订单
             */
            int MY_ORDERS = 254;

            /**
             * 优选租房
             */
            int PREFERENTIAL_RENT_HOUSE = 255;

            /**
             * 优选买房
             */
            int PREFERENTIAL_BUY_HOUSE = 256;

            /**
             * 优选网购
             */
            int PREFERENTIAL_ONLINE_SHOPPING = 257;

        }

        /**
         * Spans 258 to 262. The next value, 263, belongs to MERCHANDISE_RELEASE_MGT, which is
         * declared after this group as a direct SPACE_MGT constant, so numeric adjacency does not
         * imply membership.
         */
        interface MERCHANT_MGT {

            /**
             * 可见所有的权限数据
             */
            int ALL = 258;

            /**
             * 商品信息发布
             */
            int RELEASE_MERCHANDISE = 259;

            /**
             * 商品订单
             */
            int MERCHANDISE_ORDER = 260;

            /**
             * 商品管理
             */
            int MERCHANDISE_MGT = 261;

            /**
             * 店员管理
             */
            int CLERK_MGT = 262;

        }

        /**
         * 上架商品管理
         */
        int MERCHANDISE_RELEASE_MGT = 263;

        /**
         * This is the deepest nesting here, WORKS_MGT.EDIT.TAG, and each level has its own ALL:
         * 33, 106 and 114. The TAG values are scattered over 21 to 26, 115 to 118, 264, 315, 430
         * and 431.
         */
        interface WORKS_MGT {

            /**
             * 可见所有的权限数据
             */
            int ALL = 33;

            /**
             * 复制
             */
            int COPY = 4;

            /**
             * 定向售卖
             */
            int DIRECTIONAL_SELL = 104;

            /**
             * 分配
             */
            int DISTRIBUTE = 105;

            /**
             * 市场下架
             */
            int MARKET_ON_DOWN_SHELVES = 103;

            /**
             * 作品编辑
             */
            interface EDIT {

                /**
                 * 可见所有的权限数据
                 */
                int ALL = 106;

                /**
                 * 语音合成
                 */
                int SPEECH_SYNTHESIS = 294;

                /**
                 * 标签
                 */
                interface TAG {

                    /**
                     * 可见所有的权限数据
                     */
                    int ALL = 114;

                    /**
                     * 房租
                     */
                    int HOUSE_RENT = 23;

                    /**
                     * 房改
                     */
                    int HOME_RENOVATION = 22;

                    /**
                     * 定制
                     */
                    int CUSTOMIZED = 21;

                    /**
                     * 批发市场
                     */
                    int WHOLESALE_MARKET = 116;

                    /**
                     * 广告推广
                     */
                    int AD_PROMOTION = 115;

                    /**
                     * vr店
                     */
                    int VR_STORE = 117;

                    /**
                     * 飞行城市
                     */
                    int FLYING_CITY = 118;

                    /**
                     * 美食
                     */
                    int DELICACY = 24;

                    /**
                     * 旅游
                     */
                    int TRAVEL_VACATION = 25;

                    /**
                     * 民宿
                     */
                    int HOTEL_HOMESTAY = 26;

                    /***
                     * 社区生活
                     */
                    int COMMUNITY_LIFE = 315;

                    /**
                     * 装修效果图
                     */
                    int DECORATION = 264;

                    /**
                     * 微米之家
                     */
                    int HOME_OF_WEIMEI = 431;

                    /**
                     * 中介找房
                     */
                    int AGENCY_FIND_HOUSE = 430;
                }
            }

            /**
             * 删除
             */
            int DELETE = 119;

            /**
             * 置顶
             */
            int STICK = 120;

            /**
             * 作品开启关闭
             */
            int WORKS_OPEN_CLOSE = 121;

            /**
             * 平台下架
             */
            int PLATFORM_ON_DOWN_SHELVES = 122;

            /**
             * 分享
             */
            int SHARE = 123;

            /**
             * JS多维播放
             */
            int PROMOTION = 268;

            /**
             * AD点击单价
             */
            int AD_CLICK_UNIT_PRICE = 286;

        }

        /**
         * 空间参数管理
         */
        interface SPACE_IMAGE_MGT {

            /**
             * 可见所有的权限数据
             */
            int ALL = 86;

            /**
             * 认证管理
             */
            interface CERTIFICATION {

                /**
                 * 可见所有的权限数据
                 */
                int ALL = 87;

                /**
                 * 中介
                 */
                int AGENCY = 88;

                /**
                 * vr咨询师
                 */
                int VR_COUNSELOR = 89;

                /**
                 * 房东
                 */
                int LANDLORD = 90;

                /**
                 * 商家
                 */
                int MERCHANT = 91;

                /**
                 * vr摄影师
                 */
                int CAMERIST = 92;

                /**
                 * 公司
                 */
                int COMPANY = 203;

                /**
                 * 其他
                 */
                int OTHERS = 204;

            }

            /**
             * 我的城市管理
             */
            int MY_CITY_MGT = 93;

            /**
             * 线上门店管理
             */
            int ONLINE_STORE_MGT = 94;

            /**
             * 设置摄影师
             */
            int SETTLEMENT_PHOTOGRAPHER = 95;

            /**
             * 设置普通用户
             */
            int SETTLEMENT_NORMAL = 96;

            /**
             * 昵称
             */
            int NICKNAME = 97;

            /**
             * 头像
             */
            int AVATAR = 98;

            /**
             * 邀请码
             */
            int INVITED_CODE = 99;

            /**
             * 区域
             */
            int REGION = 100;

            /**
             * 简介
             */
            int INTRODUCE = 101;

            /**
             * 微信
             */
            int WECHAT = 102;

        }

        /**
         * 用户详情
         */
        interface CUSTOMERS_MGT {

            /**
             * 可见所有的权限数据
             */
            int ALL = 38;

            /**
             * 显示电话
             */
            int DISP_PHONE = 8;

            /**
             * 客户列表
             */
            int CUSTOMER_LIST = 131;

            /**
             * 空间通讯
             */
            int SPACE_SETTING = 303;

            /**
             * 记录
             */
            int NOTES = 305;

            /**
             * 报单
             */
            int AD_ORDER_PLACE = 299;

            /**
             * 广告认证
             */
            int AUTH_AUDIT = 295;

            /**
             * 作品审核
             */
            int WORKS_AUDIT = 296;

            /**
             * VR 订单
             */
            int VR_ORDER_PLACE = 300;

            /**
             * 分配VR订单
             */
            int ASSIGN_VR_ORDERS = 301;

        }

        /**
         * 客户宣传
         */
        int CUSTOMER_PROMOTION = 306;

        /**
         * Has no doc comment. With TASK_HALL it forms the pair 134 and 135. It is distinct from
         * WORKS_MGT.PROMOTION (268) even though the names share a word.
         */
        int PROMOTION_TASK = 134;

        /**
         * 任务大厅
         */
        int TASK_HALL = 135;

        /**
         * 收益管理
         */
        interface INCOMES {

            /**
             * 可见所有的权限数据
             */
            int ALL = 37;

            /**
             * 订单收益
             */
            int TAKE_ORDERS  = 126;

            /**
             * 项目收益
             */
            int PROJECT = 127;

            /**
             * 项目推广收益
             */
            int PROJECT_PROMOTION = 128;

            /**
             * 流量推广收益
             */
            int FLOW_PROMOTION = 129;

            /**
             * 中介代收益
             */
            int MIDDLE_SALE = 130;

            /**
             * 广告位管理
             */
            int AD_POSITION_PROMOTION = 291;

            /**
             * 广告任务
             */
            int AD_TASK = 297;

            /**
             * 商家销售收益
             */
            int MERCHANT_SALE = 309;

            /**
             * 商家推广收益
             */
            int MERCHANT_PROMOTION = 311;

            /**
             * 商品推广收益
             */
            int GOODS_PROMOTION = 312;

            /**
             * 企业项目收益
             */
            int ENTERPRISE_PROJECT = 404;

            /**
             * 电子签约
             */
            int SIGNATURE = 395;

            /**
             * 联盟商品推广
             */
            int ALLIED_GOODS_PROMOTION = 397;

        }

        /**
         * 访客
         */
        interface VISITORS {

            /**
             * 可见所有的权限数据
             */
            int ALL = 34;

            /**
             * 访客通讯录
             */
            int CONTACTS = 7;

            /**
             * 详情日志
             */
            int LOG = 125;
        }

        /**
         * 代理商管理
         */
        int BUSINESS_PAY = 274;
    }
}
