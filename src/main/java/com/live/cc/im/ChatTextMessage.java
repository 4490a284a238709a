/*
 * Describes the body of a room message, shaped for a reflective JSON parser. A DataBean names the
 * sending and receiving accounts and the gift. Each account carries profile strings, a list of
 * label images and two image holders. There are only getters and no setters or constructors, so
 * values arrive only when the parser fills the fields by name.
 */
package com.live.cc.im;

import java.util.List;

/**
 * The body of a room message: who sent it, to whom, and the gift.
 */
public class ChatTextMessage {
    /**
     * Sender and receiver share the FromAccountBean type, so both carry the same profile fields.
     */
    public static class DataBean {
        private FromAccountBean from_account;
        private FromAccountBean to_account;
        private GiftBean gift;

        public FromAccountBean getFrom_account() {
            return from_account;
        }

        public FromAccountBean getTo_account() {
            return to_account;
        }

        public GiftBean getGift() {
            return gift;
        }

        public static class FromAccountBean {
            private String user_avatar;
            private String user_nickname;
            private String identity;
            private String user_rich_level;
            private String level;
            /**
             * One entry per label, and each entry gives only an image string.
             */
            private List<UserLabelBean> user_label;
            /**
             * rich and effect reuse ImageBean, so each holds a single image string.
             */
            private ImageBean rich;
            private ImageBean effect;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getIdentity() {
                return identity;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getLevel() {
                return level;
            }

            public List<UserLabelBean> getUser_label() {
                return user_label;
            }

            public ImageBean getRich() {
                return rich;
            }

            public ImageBean getEffect() {
                return effect;
            }

            public static class UserLabelBean {
                private String sign_image;

                public String getSign_image() {
                    return sign_image;
                }
            }

            public static class ImageBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }

        public static class GiftBean {
            private String logo;
            /**
             * This is a primitive, so it reads 0 rather than null when the key is absent.
             */
            private int num;

            public String getLogo() {
                return logo;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
