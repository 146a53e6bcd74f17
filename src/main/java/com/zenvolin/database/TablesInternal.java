/*
 * Holds the string names used for a messages table, as static fields of the nested TableMessages
 * class. Callers refer to a field rather than retyping the literal, so a name is spelled in one
 * place. The fields fall into groups: base message values, a rep-prefixed set that mirrors them,
 * forward-prefixed values, target values and link-preview values. Some field names differ from
 * their strings, so match on the string value.
 */
package com.zenvolin.database;

public class TablesInternal {

    /**
     * Static nested class, so its fields are read as TablesInternal.TableMessages.name with no
     * instance of either class.
     */
    public static class TableMessages {
        /**
         * These are plain static fields, not final, so they are not compile-time constants.
         */
        public static String userId = "USER_ID";
        public static String messageId = "MESSAGE_ID";
        public static String message = "MESSAGE";
        public static String file = "FILE";
        public static String location = "LOCATION";
        public static String latitude = "LATITUDE";
        public static String longitude = "LONGITUDE";
        public static String createdOn = "CREATED_ON";
        public static String messageType = "MESSAGE_TYPE";
        public static String isStarred = "IS_STARRED";
        public static String isInContact = "IS_IN_CONTACT";
        public static String fileName = "FILE_NAME";
        public static String thumbnail = "THUMBNAIL";
        public static String name = "NAME";
        public static String profilePic = "PROFILE_PIC";
        /**
         * The forward-prefixed names are spread through the class, at this point and again after
         * targetGroupId.
         */
        public static String forwardUserId = "FORWARD_USER_ID";
        public static String forwardMessageId = "FORWARD_MESSAGE_ID";
        public static String fileType = "FILE_TYPE";
        public static String messageReadOn = "MESSAGE_READ_ON";
        /**
         * The field is mobileNum but its string is "MOBILE_NUMBER"; repMobileNum follows the same
         * pattern.
         */
        public static String mobileNum = "MOBILE_NUMBER";
        /**
         * The rep-prefixed block repeats most base message names with a "REP_" prefix, plus
         * repStatus.
         */
        public static String repUserId = "REP_USER_ID";
        public static String repMessageId = "REP_MESSAGE_ID";
        public static String repMessage = "REP_MESSAGE";
        public static String repFile = "REP_FILE";
        public static String repLocation = "REP_LOCATION";
        public static String repLatitude = "REP_LATITUDE";
        public static String repLongitude = "REP_LONGITUDE";
        public static String repCreatedOn = "REP_CREATED_ON";
        public static String repMessageType = "REP_MESSAGE_TYPE";
        public static String repFileName = "REP_FILE_NAME";
        public static String repFileType = "REP_FILE_TYPE";
        public static String repMessageReadOn = "REP_MESSAGE_READ_ON";
        public static String repIsInContact = "REP_IS_IN_CONTACT";
        public static String repMobileNum = "REP_MOBILE_NUMBER";
        public static String repName = "REP_NAME";
        public static String repProfilePic = "REP_PROFILE_PIC";
        public static String repStatus = "REP_STATUS";
        public static String repIsStarred = "REP_IS_STARRED";
        public static String repThumbnail = "REP_THUMBNAIL";
        /**
         * The field name and the string differ: timeToDeleteAfter maps to
         * "MESSAGE_TO_DELETE_AFTER".
         */
        public static String timeToDeleteAfter = "MESSAGE_TO_DELETE_AFTER";
        public static String status = "STATUS";
        public static String starTime = "STAR_TIME";
        public static String targetUserId = "TARGET_USER_ID";
        public static String targetGroupId = "TARGET_GROUP_ID";
        public static String forwardName = "FORWARD_NAME";
        public static String forwardProfilePic = "FORWARD_PROFILE_PIC";
        public static String forwardCreatedOn = "FORWARD_CREATED_ON";
        public static String forwardIsInContact = "FORWARD_IS_IN_CONTACT";
        /**
         * Link-preview values. Note that previewDescription maps to the shortened "PREVIEW_DESC".
         */
        public static String previewUrl = "PREVIEW_URL";
        public static String previewImageUrl = "PREVIEW_IMAGE_URL";
        public static String previewTitle = "PREVIEW_TITLE";
        public static String previewDescription = "PREVIEW_DESC";
        public static String targetName = "TARGET_NAME";
        /**
         * loginUserId is separate from userId and targetUserId; each has its own string.
         */
        public static String loginUserId = "LOGIN_USER_ID";
        public static String isUrlExist = "IS_URL_EXIST";
        public static String isDeleted = "IS_DELETED";

    }
}
