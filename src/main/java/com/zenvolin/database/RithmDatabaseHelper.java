/*
 * Stores chat messages in a local SQLite table and rebuilds them as ChatMessageModel objects for
 * the screens that read them. One shared helper and one static SQLiteDatabase handle, opened in
 * getInstance, serve every query, so getInstance must run before any other method. Each message
 * row also carries copies of the message it replies to and of the forwarded source, flattened into
 * rep* and forward* columns and re-nested into models when read. Writers that change message state
 * notify a single registered DatabaseCallback with a notification-type string. The row readers
 * decode stored text through Utils, keyed by the owning user's id, before handing values back.
 */
package com.zenvolin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvolin.database.TablesInternal.TableMessages;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.model.MessageReadOnModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.L;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Singleton SQLiteOpenHelper holding one message table; instances are only created through
 * getInstance, which also opens the shared handle used by every query method below.
 */
public class RithmDatabaseHelper extends SQLiteOpenHelper {

    private static final String COMMA_SEP = ",";
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String REAL_TYPE = " REAL";
    private static final String NUMERIC_TYPE = " NUMERIC";
    private static final String DATETIME_TYPE = " DATETIME";
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String DEFAULT_INTEGER = " DEFAULT 0";
    private static final String CURRENT_TIMESTAMP = " DATETIME DEFAULT CURRENT_TIMESTAMP";

    /**
     * Log tag shared by every Log call in this helper.
     */
    private static final String TAG = ">>>>>RithmDatabase";
    private static final String DATABASE_NAME = "RITHM_DATABASE";
    /**
     * Raising this value triggers onUpgrade, which drops and recreates the message table, so every
     * stored message is lost on a version change.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Lazily created by getInstance; the constructor is private, so this is the only instance.
     */
    private static RithmDatabaseHelper sInstance;
    /**
     * One handle for all reads and writes, opened once and kept open; methods that are not
     * synchronized still write through this same handle.
     */
    private static SQLiteDatabase db;
    /**
     * Table name used in every statement; static and not final, so changing it at run time would
     * point later statements at a different table.
     */
    private static String TABLE_MESSAGE_NAME = "TABLE_MESSAGE_NAME";
    /**
     * Single listener; setDatabaseCallback replaces any previous one, and a null value silences
     * every notification.
     */
    private DatabaseCallback databaseCallback;

    /**
     * Private so the class can only be built through getInstance.
     */
    private RithmDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized on the class so two threads cannot both create the helper or open the handle.
     * The application context is kept so the helper does not hold on to an Activity. If a writable
     * handle cannot be opened, the readable one is used instead, and write-ahead logging is
     * switched on in either case so reads can run alongside a write.
     */
    public static synchronized RithmDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RithmDatabaseHelper(context.getApplicationContext());
        }
        if (db == null) {
            try {
                db = sInstance.getWritableDatabase();
            } catch (Exception e) {
                db = sInstance.getReadableDatabase();
            }
            db.enableWriteAheadLogging();
        }
        return sInstance;
    }

    /**
     * Registers the listener told about inserts, read or delivered changes and expiry deletes;
     * pass null to stop notifications.
     */
    public void setDatabaseCallback(DatabaseCallback databaseCallback) {
        this.databaseCallback = databaseCallback;
    }

    /**
     * Called by SQLiteOpenHelper only when the database file has no schema yet; a failure is
     * logged and swallowed, leaving the database without a table.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Creating table with fields
        try {
            // Runs the CREATE TABLE text built by createMessageTable.
            sqLiteDatabase.execSQL(createMessageTable());
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in onCreate ======");
        }
    }

    /**
     * Runs when the stored version differs from DATABASE_VERSION; there is no column migration,
     * the table is dropped and built again empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The helper only calls onUpgrade when the versions differ, so this check passes on every
        // call it receives.
        if (newVersion != oldVersion) {
            try {
                // Drop table if upgraded
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_NAME);
                L.d(" On upgrade is called");
                // Recreate table after upgraded
                onCreate(sqLiteDatabase);
            } catch (Exception e) {
                // A failure here only prints the trace, so the upgrade still counts as done even
                // if the table was not recreated.
                e.printStackTrace();
            }
        }
    }

    /**
     * Creating query for message db
     *
     * @return
     */
    private String createMessageTable() {
        // messageId is declared INTEGER PRIMARY KEY, so it becomes the SQLite row id: unique per
        // row, and an insert repeating an id fails. isDeleted and targetName default to 0 when an
        // insert leaves them out. insertMessage never sets isDeleted, so each new row gets 0,
        // which the read queries require. Columns come out in this order in SELECT *, which
        // getLatestMessage relies on for column 0.
        String sCreateTable = "Create table "
                + TABLE_MESSAGE_NAME +
                "("
                + TableMessages.messageId + INTEGER_TYPE + PRIMARY_KEY + COMMA_SEP
                + TableMessages.userId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.loginUserId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.targetUserId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.targetGroupId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.mobileNum + TEXT_TYPE + COMMA_SEP
                + TableMessages.name + TEXT_TYPE + COMMA_SEP
                + TableMessages.profilePic + TEXT_TYPE + COMMA_SEP
                + TableMessages.isInContact + TEXT_TYPE + COMMA_SEP
                + TableMessages.message + TEXT_TYPE + COMMA_SEP
                + TableMessages.file + TEXT_TYPE + COMMA_SEP
                + TableMessages.thumbnail + TEXT_TYPE + COMMA_SEP
                + TableMessages.fileName + TEXT_TYPE + COMMA_SEP
                + TableMessages.fileType + INTEGER_TYPE + COMMA_SEP
                + TableMessages.latitude + REAL_TYPE + COMMA_SEP
                + TableMessages.longitude + REAL_TYPE + COMMA_SEP
                + TableMessages.location + TEXT_TYPE + COMMA_SEP
                + TableMessages.messageType + INTEGER_TYPE + COMMA_SEP
                + TableMessages.timeToDeleteAfter + INTEGER_TYPE + COMMA_SEP
                + TableMessages.messageReadOn + TEXT_TYPE + COMMA_SEP
                + TableMessages.isStarred + TEXT_TYPE + COMMA_SEP
                + TableMessages.status + TEXT_TYPE + COMMA_SEP
                + TableMessages.createdOn + DATETIME_TYPE + COMMA_SEP
                + TableMessages.isDeleted + INTEGER_TYPE + DEFAULT_INTEGER + COMMA_SEP
                + TableMessages.targetName + INTEGER_TYPE + DEFAULT_INTEGER + COMMA_SEP
                + TableMessages.starTime + TEXT_TYPE + COMMA_SEP
                + TableMessages.repMessageId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repUserId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repMobileNum + TEXT_TYPE + COMMA_SEP
                + TableMessages.repName + TEXT_TYPE + COMMA_SEP
                + TableMessages.repProfilePic + TEXT_TYPE + COMMA_SEP
                + TableMessages.repIsInContact + TEXT_TYPE + COMMA_SEP
                + TableMessages.repMessage + TEXT_TYPE + COMMA_SEP
                + TableMessages.repFile + TEXT_TYPE + COMMA_SEP
                + TableMessages.repThumbnail + TEXT_TYPE + COMMA_SEP
                + TableMessages.repFileName + TEXT_TYPE + COMMA_SEP
                + TableMessages.repFileType + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repLatitude + REAL_TYPE + COMMA_SEP
                + TableMessages.repLongitude + REAL_TYPE + COMMA_SEP
                + TableMessages.repLocation + TEXT_TYPE + COMMA_SEP
                + TableMessages.repMessageType + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repMessageReadOn + TEXT_TYPE + COMMA_SEP
                + TableMessages.repIsStarred + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repStatus + INTEGER_TYPE + COMMA_SEP
                + TableMessages.repCreatedOn + DATETIME_TYPE + COMMA_SEP
                + TableMessages.forwardMessageId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.forwardUserId + INTEGER_TYPE + COMMA_SEP
                + TableMessages.forwardName + TEXT_TYPE + COMMA_SEP
                + TableMessages.forwardProfilePic + TEXT_TYPE + COMMA_SEP
                + TableMessages.forwardIsInContact + TEXT_TYPE + COMMA_SEP
                + TableMessages.forwardCreatedOn + TEXT_TYPE + COMMA_SEP
                + TableMessages.isUrlExist + TEXT_TYPE + COMMA_SEP
                + TableMessages.previewUrl + TEXT_TYPE + COMMA_SEP
                + TableMessages.previewTitle + TEXT_TYPE + COMMA_SEP
                + TableMessages.previewImageUrl + TEXT_TYPE + COMMA_SEP
                + TableMessages.previewDescription + TEXT_TYPE + ")";
        // Logs the full CREATE statement at debug level.
        Log.d("=createMessageTable=", sCreateTable);
        return sCreateTable;
    }

    /**
     * @param message
     * @param loginUserId
     * @param targetUserId
     * @param targetGroupId
     * @return
     */
    public synchronized long insertMessage(ChatMessageModel message, String loginUserId, String targetUserId, String targetGroupId, String targetName) {
        // Copies one message and its nested reply and forward models into a ContentValues row and
        // inserts it, returning the new row id, or -1 when the insert is rejected or anything
        // throws. getRepliedTo() and getForwardMessageModel() must both be non-null, otherwise the
        // NullPointerException is caught and -1 is returned with nothing written.
        Log.e(TAG, "====== In insertIntoMessageTable =====");
        try {
            ContentValues values = new ContentValues();
            values.put(TableMessages.messageId, message.getMessageId());
            values.put(TableMessages.userId, message.getUserId());
            values.put(TableMessages.loginUserId, loginUserId);
            values.put(TableMessages.targetUserId, targetUserId);
            values.put(TableMessages.targetGroupId, targetGroupId);
            // Concatenating with "" stores the getter's value as text; a null value becomes the
            // four-character text "null" rather than SQL NULL.
            values.put(TableMessages.mobileNum, "" + message.getMobileNum());
            values.put(TableMessages.name, "" + message.getName());
            values.put(TableMessages.profilePic, "" + message.getProfilePic());
            values.put(TableMessages.isInContact, message.getIsInContact());
            values.put(TableMessages.message, "" + message.getMessage());
            values.put(TableMessages.file, "" + message.getFile());
            values.put(TableMessages.thumbnail, "" + message.getThumbnail());
            values.put(TableMessages.fileName, message.getFileName());
            values.put(TableMessages.fileType, message.getFileType());
            values.put(TableMessages.latitude, message.getLatitude());
            values.put(TableMessages.longitude, message.getLongitude());
            values.put(TableMessages.location, "" + message.getLocation());
            values.put(TableMessages.messageType, message.getMessageType());
            values.put(TableMessages.timeToDeleteAfter, message.getTimeToDeleteAfter());
            values.put(TableMessages.messageReadOn, message.getMessageReadOn());
            values.put(TableMessages.isStarred, message.getIsStarred());
            values.put(TableMessages.status, message.getStatus());
            // createdOn is stored as given; the paging queries and the min/max lookups compare
            // this column, so all rows must use one format that sorts in time order.
            values.put(TableMessages.createdOn, message.getCreatedOn());
            values.put(TableMessages.targetName, targetName);
            // starTime starts equal to createdOn and is later overwritten with a millisecond count
            // by updateStarTime when the star flag changes.
            values.put(TableMessages.starTime, message.getCreatedOn());

            // The replied-to message is flattened into the rep* columns; executeQuery rebuilds it
            // as a nested ChatMessageModel from these values.
            values.put(TableMessages.repMessageId, message.getRepliedTo().getMessageId());
            values.put(TableMessages.repUserId, message.getRepliedTo().getUserId());
            values.put(TableMessages.repMobileNum, message.getRepliedTo().getMobileNum());
            values.put(TableMessages.repName, message.getRepliedTo().getName());
            values.put(TableMessages.repProfilePic, message.getRepliedTo().getProfilePic());
            values.put(TableMessages.repIsInContact, message.getRepliedTo().getIsInContact());
            values.put(TableMessages.repMessage, message.getRepliedTo().getMessage());
            values.put(TableMessages.repFile, message.getRepliedTo().getFile());
            values.put(TableMessages.repThumbnail, message.getRepliedTo().getThumbnail());
            values.put(TableMessages.repFileName, message.getRepliedTo().getFileName());
            values.put(TableMessages.repFileType, message.getRepliedTo().getFileType());
            values.put(TableMessages.repLatitude, message.getRepliedTo().getLatitude());
            values.put(TableMessages.repLongitude, message.getRepliedTo().getLongitude());
            values.put(TableMessages.repLocation, message.getRepliedTo().getLocation());
            values.put(TableMessages.repMessageType, message.getRepliedTo().getMessageType());
            values.put(TableMessages.repMessageReadOn, message.getRepliedTo().getMessageReadOn());
            values.put(TableMessages.repIsStarred, message.getRepliedTo().getIsStarred());
            values.put(TableMessages.repStatus, message.getRepliedTo().getStatus());
            values.put(TableMessages.repCreatedOn, message.getRepliedTo().getCreatedOn());

            // Forward source details go into the forward* columns and come back as a separate
            // nested model on read.
            values.put(TableMessages.forwardMessageId, message.getForwardMessageModel().getForwardMessageId());
            values.put(TableMessages.forwardUserId, message.getForwardMessageModel().getForwardUserId());
            values.put(TableMessages.forwardName, message.getForwardMessageModel().getForwardName());
            values.put(TableMessages.forwardProfilePic, message.getForwardMessageModel().getForwardProfilePic());
            values.put(TableMessages.forwardIsInContact, message.getForwardMessageModel().getIsInContact());
            values.put(TableMessages.forwardCreatedOn, message.getForwardMessageModel().getForwardMessageCreatedOn());

            values.put(TableMessages.isUrlExist, message.getIsUrlExist());
            values.put(TableMessages.previewUrl, message.getPreviewLinkUrl());
            values.put(TableMessages.previewTitle, message.getPreviewTitle());
            values.put(TableMessages.previewImageUrl, message.getPreviewImageUrl());
            values.put(TableMessages.previewDescription, message.getPreviewDescription());

            // SQLiteDatabase.insert reports a constraint failure, such as a repeated messageId, by
            // returning -1 rather than throwing, so a message that is already stored is skipped.
            return db.insert(TABLE_MESSAGE_NAME, null, values);
        } catch (Exception e) {
            Log.e(TAG, "Exception In Message Table Insertion");
            e.printStackTrace();
            return -1;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * @param messageModel
     * @param loginUserId
     * @param targetUserId
     * @param targetGroupId
     */
    public synchronized void insertIntoMessageTable(ArrayList<ChatMessageModel> messageModel, String loginUserId, String targetUserId, String targetGroupId, String targetName) {
        // Inserts the list one message at a time through insertMessage and then notifies the
        // listener once with the MESSAGING_INCOMING type. The per-row results are ignored, so the
        // notification fires even when some rows were duplicates or failed, and also for an empty
        // list.
        Log.e(TAG, "====== In insertIntoMessageTable =====");
        try {
            // Each insertMessage call re-enters the same object lock, which Java allows because
            // the lock is reentrant.
            for (int i = 0; i < messageModel.size(); i++) {
                insertMessage(messageModel.get(i), loginUserId, targetUserId, targetGroupId, targetName);
            }
            if (databaseCallback != null)
                databaseCallback.onDataInsertCallback(Constants.NotificationType.MESSAGING_INCOMING.getNotificationStrValue());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * print table
     */
    public synchronized void printMessageTable() {
        // Logs messageId, message text and isDeleted for every row of the table as stored, without
        // decoding.
        Log.e(TAG, "====== printMessageTable ======");
        // The cursor is opened outside the try, and the finally block closes it whatever happens
        // while rows are read.
        Cursor cursor = db.rawQuery("Select * from " + TABLE_MESSAGE_NAME, null);
        try {
            while (cursor.moveToNext()) {
                Log.e(TAG, cursor.getString(cursor.getColumnIndex(TableMessages.messageId)));
                Log.e(TAG, cursor.getString(cursor.getColumnIndex(TableMessages.message)));
                Log.e(TAG, cursor.getString(cursor.getColumnIndex(TableMessages.isDeleted)));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            cursor.close();
        }
    }

    /**
     * Get messages of a given message type
     *
     * @param loginUserId
     * @param targetUserId
     * @param targetGroupId
     * @param type
     * @return
     */
    public synchronized ArrayList<ChatMessageModel> getFileNameList(String loginUserId, String targetUserId, String targetGroupId, String type) {
        // Selects one conversation's undeleted rows of a single messageType, newest first;
        // executeQuery caps the result at 10 rows. All values are bound as text, including type
        // and the "0" for isDeleted.
        String selectQuery = "(" + TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=?) and " + TableMessages.messageType + "=? and " + TableMessages.isDeleted + " =?";
        String[] selectQueryArguments = {loginUserId, targetUserId, targetGroupId, type, "0"};
        String orderBy = TableMessages.createdOn + " DESC";
        return executeQuery(selectQuery, selectQueryArguments, orderBy);
    }

    /**
     * Get Message
     *
     * @param loginUserId
     * @param targetUserId
     * @param targetGroupId
     * @param type
     * @param timeStamp
     * @return
     */
    public synchronized ArrayList<ChatMessageModel> getMessages(String loginUserId, String targetUserId, String targetGroupId, int type, String timeStamp) {
        // Returns one page of at most 10 undeleted messages from a conversation, newest first.
        // Type 0 picks rows created after timeStamp and type 1 rows created before it; only those
        // two values build a filter. For example, passing the createdOn of the oldest loaded
        // message with type 1 gives the next 10 older messages.
        String selectQuery = "";
        if (type == 0)
            selectQuery = "(" + TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=?) and " + TableMessages.createdOn + ">? and " + TableMessages.isDeleted + " =?";
        else if (type == 1)
            selectQuery = "(" + TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=?) and " + TableMessages.createdOn + "<? and " + TableMessages.isDeleted + " =?";

        // The five values fill the five placeholders in order: login user, target user, group,
        // timestamp and the isDeleted value "0".
        String[] selectQueryArguments = {loginUserId, targetUserId, targetGroupId, timeStamp, "0"};
        String orderBy = TableMessages.createdOn + " DESC";
        return executeQuery(selectQuery, selectQueryArguments, orderBy);
    }

    /**
     * Get data again and again from cursor
     *
     * @param selectQuery
     * @param selectQueryArguments
     * @return
     */
    private ArrayList<ChatMessageModel> executeQuery(String selectQuery, String[] selectQueryArguments, String orderBy) {
        // Runs the given filter with a fixed LIMIT of 10 and turns each row into a
        // ChatMessageModel with nested reply and forward models. Stored text is decoded through
        // Utils: mobile number, profile picture, file and thumbnail with decodeAESCrypt, message
        // and location with decodeAESCryptC plus createdOn, each with the sender's id as first
        // argument. If building a model throws, null is added for that row, so callers can receive
        // null entries. The cursor is only closed when the loop finishes without an exception.
        ArrayList<ChatMessageModel> listMessages = new ArrayList<ChatMessageModel>();
        // Passing null for the columns reads every column, which the getColumnIndex lookups below
        // rely on.
        Cursor cursor = db.query(TABLE_MESSAGE_NAME, null, selectQuery, selectQueryArguments, null, null, orderBy, "10");
        Log.e("Sonu", "" + cursor.getCount());
        while (cursor.moveToNext()) {
            int messageId = cursor.getInt(cursor.getColumnIndex(TableMessages.messageId));
            int userId = cursor.getInt(cursor.getColumnIndex(TableMessages.userId));
            String name = cursor.getString(cursor.getColumnIndex(TableMessages.name));
            String createdOn = cursor.getString(cursor.getColumnIndex(TableMessages.createdOn));

            String mobileNum = cursor.getString(cursor.getColumnIndex(TableMessages.mobileNum));
            // The sender's userId, turned into text, is the first argument of each decode for the
            // main message's fields.
            String decryptedMobileNum = Utils.decodeAESCrypt("" + userId, mobileNum);
            String profilePic = cursor.getString(cursor.getColumnIndex(TableMessages.profilePic));
            String decryptedProfilePic = Utils.decodeAESCrypt("" + userId, profilePic);
            String message = cursor.getString(cursor.getColumnIndex(TableMessages.message));
            // message and location go through decodeAESCryptC, which also takes the row's
            // createdOn; the other encoded fields use decodeAESCrypt without it.
            String decryptedMessage = Utils.decodeAESCryptC("" + userId, message, createdOn);
            String file = cursor.getString(cursor.getColumnIndex(TableMessages.file));
            String decryptedFile = Utils.decodeAESCrypt("" + userId, file);
            double latitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.latitude));
            double longitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.longitude));
            String location = cursor.getString(cursor.getColumnIndex(TableMessages.location));
            String decryptedLocation = Utils.decodeAESCryptC("" + userId, location, createdOn);
            String isInContact = cursor.getString(cursor.getColumnIndex(TableMessages.isInContact));
            String thumbnail = cursor.getString(cursor.getColumnIndex(TableMessages.thumbnail));
            String decryptedThumbnail = Utils.decodeAESCrypt("" + userId, thumbnail);
            String fileName = cursor.getString(cursor.getColumnIndex(TableMessages.fileName));
            int fileType = cursor.getInt(cursor.getColumnIndex(TableMessages.fileType));
            int messageType = cursor.getInt(cursor.getColumnIndex(TableMessages.messageType));
            // isStarred and status are read as int although they were created as TEXT columns;
            // getInt converts the stored value.
            int isStarred = cursor.getInt(cursor.getColumnIndex(TableMessages.isStarred));
            int status = cursor.getInt(cursor.getColumnIndex(TableMessages.status));
            int timeToDeleteAfter = cursor.getInt(cursor.getColumnIndex(TableMessages.timeToDeleteAfter));
            String targetName = cursor.getString(cursor.getColumnIndex(TableMessages.targetName));
            String targetGroupId = cursor.getString(cursor.getColumnIndex(TableMessages.targetGroupId));
            String starTime = cursor.getString(cursor.getColumnIndex(TableMessages.starTime));

            String messageReadOn = cursor.getString(cursor.getColumnIndex(TableMessages.messageReadOn));

            //replied message
            int repMessageId = cursor.getInt(cursor.getColumnIndex(TableMessages.repMessageId));
            int repUserId = cursor.getInt(cursor.getColumnIndex(TableMessages.repUserId));
            String repName = cursor.getString(cursor.getColumnIndex(TableMessages.repName));
            String getRepCreatedOn = cursor.getString(cursor.getColumnIndex(TableMessages.repCreatedOn));

            String repMobileNum = cursor.getString(cursor.getColumnIndex(TableMessages.repMobileNum));
            String decryptedRepMobileNum = Utils.decodeAESCrypt("" + repUserId, repMobileNum);
            String repProfilePic = cursor.getString(cursor.getColumnIndex(TableMessages.repProfilePic));
            String decryptedRepProfilePic = Utils.decodeAESCrypt("" + repUserId, repProfilePic);
            String repMessage = cursor.getString(cursor.getColumnIndex(TableMessages.repMessage));
            String decryptedRepMessage = Utils.decodeAESCryptC("" + repUserId, repMessage, getRepCreatedOn);
            String repFile = cursor.getString(cursor.getColumnIndex(TableMessages.repFile));
            String decryptedRepFile = Utils.decodeAESCryptC("" + repUserId, repFile, getRepCreatedOn);
            double repLatitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.repLatitude));
            double repLongitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.repLongitude));
            String repLocation = cursor.getString(cursor.getColumnIndex(TableMessages.repLocation));
            String decryptedRepLocation = Utils.decodeAESCryptC("" + repUserId, repLocation, getRepCreatedOn);
            String repIsInContact = cursor.getString(cursor.getColumnIndex(TableMessages.repIsInContact));
            // The replied thumbnail and file name are returned as stored, with no decoding step,
            // unlike the main message's thumbnail.
            String repThumbnail = cursor.getString(cursor.getColumnIndex(TableMessages.repThumbnail));
            String repFileName = cursor.getString(cursor.getColumnIndex(TableMessages.repFileName));
            int repFileType = cursor.getInt(cursor.getColumnIndex(TableMessages.repFileType));
            int repMessageType = cursor.getInt(cursor.getColumnIndex(TableMessages.repMessageType));
            String repMessageReadOn = cursor.getString(cursor.getColumnIndex(TableMessages.repMessageReadOn));
            int repIsStarred = cursor.getInt(cursor.getColumnIndex(TableMessages.repIsStarred));
            int repStatus = cursor.getInt(cursor.getColumnIndex(TableMessages.repStatus));


            //forward User
            int forwardMessageId = cursor.getInt(cursor.getColumnIndex(TableMessages.forwardMessageId));
            int forwardUserId = cursor.getInt(cursor.getColumnIndex(TableMessages.forwardUserId));
            String forwardName = cursor.getString(cursor.getColumnIndex(TableMessages.forwardName));
            String forwardProfilePic = cursor.getString(cursor.getColumnIndex(TableMessages.forwardProfilePic));
            // Only the forward profile picture is decoded, keyed by forwardUserId; the other
            // forward fields pass through unchanged.
            String decryptedForwardProfilePic = Utils.decodeAESCrypt("" + forwardUserId, forwardProfilePic);
            String forwardIsInContact = cursor.getString(cursor.getColumnIndex(TableMessages.forwardIsInContact));
            String forwardCreatedOn = cursor.getString(cursor.getColumnIndex(TableMessages.forwardCreatedOn));

            ChatMessageModel chatMessageModel = null;
            try {
                ChatMessageModel forwardMessageModel = new ChatMessageModel(forwardMessageId, forwardUserId, forwardName, decryptedForwardProfilePic, forwardCreatedOn, forwardIsInContact);

                // The nested reply model gets the outer row's timeToDeleteAfter and null for its
                // own reply and forward models.
                ChatMessageModel repliedMessageModel = new ChatMessageModel(repMessageId, repUserId, decryptedRepMobileNum, repName, decryptedRepProfilePic, decryptedRepMessage, decryptedRepFile, repThumbnail, repFileName, repFileType, repLatitude, repLongitude, decryptedRepLocation, repMessageType, repIsStarred, repStatus, getRepCreatedOn, null, timeToDeleteAfter, repMessageReadOn, repIsInContact, null);

                chatMessageModel = new ChatMessageModel(messageId, userId, decryptedMobileNum, name, decryptedProfilePic, decryptedMessage, decryptedFile, decryptedThumbnail, fileName, fileType, latitude, longitude, decryptedLocation, messageType, isStarred, status, createdOn, repliedMessageModel, timeToDeleteAfter, messageReadOn, isInContact, forwardMessageModel);
                chatMessageModel.setTargetName(targetName);
                chatMessageModel.setStarTime(starTime);
                chatMessageModel.setTargetGroupId(targetGroupId);
                // The link-preview fields are read straight from the cursor into setters, with no
                // decoding.
                chatMessageModel.setIsUrlExist(cursor.getString(cursor.getColumnIndex(TableMessages.isUrlExist)));
                chatMessageModel.setPreviewLinkUrl(cursor.getString(cursor.getColumnIndex(TableMessages.previewUrl)));
                chatMessageModel.setPreviewTitle(cursor.getString(cursor.getColumnIndex(TableMessages.previewTitle)));
                chatMessageModel.setPreviewImageUrl(cursor.getString(cursor.getColumnIndex(TableMessages.previewImageUrl)));
                chatMessageModel.setPreviewDescription(cursor.getString(cursor.getColumnIndex(TableMessages.previewDescription)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Added even when construction failed, in which case the entry is null.
            listMessages.add(chatMessageModel);
        }
        cursor.close();
        return listMessages;
    }

    /**
     * Get Message
     *
     * @param loginUserId
     * @param targetUserId
     * @param targetGroupId
     * @param type
     * @param timeStamp
     * @param fetchMessageInBackground
     */
    public synchronized void getMessages(final String loginUserId, final String targetUserId, final String targetGroupId,final int type, final String timeStamp, final FetchMessageInBackground fetchMessageInBackground) {
        // Asynchronous variant of getMessages with the same type 0 and type 1 filters; the query
        // runs on a new thread started for each call, and the result goes to
        // fetchMessageInBackground.onMessageFetch on that worker thread. The synchronized modifier
        // only guards starting the thread; the query itself runs outside the lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String selectQuery = "";
                if (type == 0)
                    selectQuery = "(" + TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=?) and " + TableMessages.createdOn + ">? and " + TableMessages.isDeleted + " =?";
                else if (type == 1)
                    selectQuery = "(" + TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=?) and " + TableMessages.createdOn + "<? and " + TableMessages.isDeleted + " =?";

                String[] selectQueryArguments = {loginUserId, targetUserId, targetGroupId, timeStamp, "0"};
                String orderBy = TableMessages.createdOn + " DESC";
                // Any UI work in the callback must be moved to the main thread by the receiver,
                // since onMessageFetch is called from the worker thread.
                fetchMessageInBackground.onMessageFetch(executeQuery(selectQuery, selectQueryArguments, orderBy, fetchMessageInBackground));
            }
        }).start();
    }

    /**
     * Get data again and again from cursor
     *
     * @param selectQuery
     * @param selectQueryArguments
     * @return
     */
    private ArrayList<ChatMessageModel> executeQuery(String selectQuery, String[] selectQueryArguments, String orderBy, FetchMessageInBackground fetchMessageInBackground) {
        // Builds the same list as the three-argument executeQuery, with the same LIMIT of 10, the
        // same decoding and the same null entry for a row whose model cannot be built.
        ArrayList<ChatMessageModel> listMessages = new ArrayList<ChatMessageModel>();
        Cursor cursor = db.query(TABLE_MESSAGE_NAME, null, selectQuery, selectQueryArguments, null, null, orderBy, "10");
        Log.e("Sonu", "" + cursor.getCount());
        while (cursor.moveToNext()) {
            int messageId = cursor.getInt(cursor.getColumnIndex(TableMessages.messageId));
            int userId = cursor.getInt(cursor.getColumnIndex(TableMessages.userId));
            String name = cursor.getString(cursor.getColumnIndex(TableMessages.name));
            String createdOn = cursor.getString(cursor.getColumnIndex(TableMessages.createdOn));

            String mobileNum = cursor.getString(cursor.getColumnIndex(TableMessages.mobileNum));
            // Decodes as the other overload does: the sender's id goes to decodeAESCrypt for
            // mobile number, picture, file and thumbnail, and to decodeAESCryptC with createdOn
            // for message and location.
            String decryptedMobileNum = Utils.decodeAESCrypt("" + userId, mobileNum);
            String profilePic = cursor.getString(cursor.getColumnIndex(TableMessages.profilePic));
            String decryptedProfilePic = Utils.decodeAESCrypt("" + userId, profilePic);
            String message = cursor.getString(cursor.getColumnIndex(TableMessages.message));
            String decryptedMessage = Utils.decodeAESCryptC("" + userId, message, createdOn);
            String file = cursor.getString(cursor.getColumnIndex(TableMessages.file));
            String decryptedFile = Utils.decodeAESCrypt("" + userId, file);
            double latitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.latitude));
            double longitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.longitude));
            String location = cursor.getString(cursor.getColumnIndex(TableMessages.location));
            String decryptedLocation = Utils.decodeAESCryptC("" + userId, location, createdOn);
            String isInContact = cursor.getString(cursor.getColumnIndex(TableMessages.isInContact));
            String thumbnail = cursor.getString(cursor.getColumnIndex(TableMessages.thumbnail));
            String decryptedThumbnail = Utils.decodeAESCrypt("" + userId, thumbnail);
            String fileName = cursor.getString(cursor.getColumnIndex(TableMessages.fileName));
            int fileType = cursor.getInt(cursor.getColumnIndex(TableMessages.fileType));
            int messageType = cursor.getInt(cursor.getColumnIndex(TableMessages.messageType));
            int isStarred = cursor.getInt(cursor.getColumnIndex(TableMessages.isStarred));
            int status = cursor.getInt(cursor.getColumnIndex(TableMessages.status));
            int timeToDeleteAfter = cursor.getInt(cursor.getColumnIndex(TableMessages.timeToDeleteAfter));
            String targetName = cursor.getString(cursor.getColumnIndex(TableMessages.targetName));
            String targetGroupId = cursor.getString(cursor.getColumnIndex(TableMessages.targetGroupId));
            String starTime = cursor.getString(cursor.getColumnIndex(TableMessages.starTime));

            String messageReadOn = cursor.getString(cursor.getColumnIndex(TableMessages.messageReadOn));

            //replied message
            int repMessageId = cursor.getInt(cursor.getColumnIndex(TableMessages.repMessageId));
            int repUserId = cursor.getInt(cursor.getColumnIndex(TableMessages.repUserId));
            String repName = cursor.getString(cursor.getColumnIndex(TableMessages.repName));
            String getRepCreatedOn = cursor.getString(cursor.getColumnIndex(TableMessages.repCreatedOn));

            String repMobileNum = cursor.getString(cursor.getColumnIndex(TableMessages.repMobileNum));
            // Reply fields decode with repUserId and repCreatedOn, matching how insertMessage
            // stored the replied-to copy.
            String decryptedRepMobileNum = Utils.decodeAESCrypt("" + repUserId, repMobileNum);
            String repProfilePic = cursor.getString(cursor.getColumnIndex(TableMessages.repProfilePic));
            String decryptedRepProfilePic = Utils.decodeAESCrypt("" + repUserId, repProfilePic);
            String repMessage = cursor.getString(cursor.getColumnIndex(TableMessages.repMessage));
            String decryptedRepMessage = Utils.decodeAESCryptC("" + repUserId, repMessage, getRepCreatedOn);
            String repFile = cursor.getString(cursor.getColumnIndex(TableMessages.repFile));
            String decryptedRepFile = Utils.decodeAESCryptC("" + repUserId, repFile, getRepCreatedOn);
            double repLatitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.repLatitude));
            double repLongitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.repLongitude));
            String repLocation = cursor.getString(cursor.getColumnIndex(TableMessages.repLocation));
            String decryptedRepLocation = Utils.decodeAESCryptC("" + repUserId, repLocation, getRepCreatedOn);
            String repIsInContact = cursor.getString(cursor.getColumnIndex(TableMessages.repIsInContact));
            String repThumbnail = cursor.getString(cursor.getColumnIndex(TableMessages.repThumbnail));
            String repFileName = cursor.getString(cursor.getColumnIndex(TableMessages.repFileName));
            int repFileType = cursor.getInt(cursor.getColumnIndex(TableMessages.repFileType));
            int repMessageType = cursor.getInt(cursor.getColumnIndex(TableMessages.repMessageType));
            String repMessageReadOn = cursor.getString(cursor.getColumnIndex(TableMessages.repMessageReadOn));
            int repIsStarred = cursor.getInt(cursor.getColumnIndex(TableMessages.repIsStarred));
            int repStatus = cursor.getInt(cursor.getColumnIndex(TableMessages.repStatus));


            //forward User
            int forwardMessageId = cursor.getInt(cursor.getColumnIndex(TableMessages.forwardMessageId));
            int forwardUserId = cursor.getInt(cursor.getColumnIndex(TableMessages.forwardUserId));
            String forwardName = cursor.getString(cursor.getColumnIndex(TableMessages.forwardName));
            String forwardProfilePic = cursor.getString(cursor.getColumnIndex(TableMessages.forwardProfilePic));
            // Only the forward profile picture is decoded here as well.
            String decryptedForwardProfilePic = Utils.decodeAESCrypt("" + forwardUserId, forwardProfilePic);
            String forwardIsInContact = cursor.getString(cursor.getColumnIndex(TableMessages.forwardIsInContact));
            String forwardCreatedOn = cursor.getString(cursor.getColumnIndex(TableMessages.forwardCreatedOn));

            ChatMessageModel chatMessageModel = null;
            try {
                ChatMessageModel forwardMessageModel = new ChatMessageModel(forwardMessageId, forwardUserId, forwardName, decryptedForwardProfilePic, forwardCreatedOn, forwardIsInContact);

                ChatMessageModel repliedMessageModel = new ChatMessageModel(repMessageId, repUserId, decryptedRepMobileNum, repName, decryptedRepProfilePic, decryptedRepMessage, decryptedRepFile, repThumbnail, repFileName, repFileType, repLatitude, repLongitude, decryptedRepLocation, repMessageType, repIsStarred, repStatus, getRepCreatedOn, null, timeToDeleteAfter, repMessageReadOn, repIsInContact, null);

                chatMessageModel = new ChatMessageModel(messageId, userId, decryptedMobileNum, name, decryptedProfilePic, decryptedMessage, decryptedFile, decryptedThumbnail, fileName, fileType, latitude, longitude, decryptedLocation, messageType, isStarred, status, createdOn, repliedMessageModel, timeToDeleteAfter, messageReadOn, isInContact, forwardMessageModel);
                chatMessageModel.setTargetName(targetName);
                chatMessageModel.setStarTime(starTime);
                chatMessageModel.setTargetGroupId(targetGroupId);
                chatMessageModel.setIsUrlExist(cursor.getString(cursor.getColumnIndex(TableMessages.isUrlExist)));
                chatMessageModel.setPreviewLinkUrl(cursor.getString(cursor.getColumnIndex(TableMessages.previewUrl)));
                chatMessageModel.setPreviewTitle(cursor.getString(cursor.getColumnIndex(TableMessages.previewTitle)));
                chatMessageModel.setPreviewImageUrl(cursor.getString(cursor.getColumnIndex(TableMessages.previewImageUrl)));
                chatMessageModel.setPreviewDescription(cursor.getString(cursor.getColumnIndex(TableMessages.previewDescription)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A null entry is added when building the model threw.
            listMessages.add(chatMessageModel);
        }
        cursor.close();
        return listMessages;
    }

    /**
     * Get Starred Message List
     *
     * @param loginUserId
     * @return
     */
    public synchronized ArrayList<ChatMessageModel> getStarredMessages(String loginUserId) {
        // Selects rows whose isStarred column equals the passed value, ordered by starTime
        // descending, so the most recently starred come first; executeQuery limits the result to
        // 10. The list created on the first line is replaced by the query result.
        ArrayList<ChatMessageModel> listMessages = new ArrayList<ChatMessageModel>();
        String selectQuery = "(" + TableMessages.isStarred + "=?)";
        String[] selectQueryArguments = {loginUserId};
        String orderBy = TableMessages.starTime + " DESC";
        listMessages = executeQuery(selectQuery, selectQueryArguments, orderBy);
        return listMessages;
    }

    /**
     * Search Into Chat
     *
     * @param text
     * @param loginUserId
     * @return
     */
    public synchronized ArrayList<ChatMessageModel> searchIntoChat(String text, String loginUserId) {
        ArrayList<ChatMessageModel> listMessages = new ArrayList<ChatMessageModel>();
        // Matches message or name with LIKE against the text exactly as passed, so the caller must
        // add % wildcards for a substring search. The match runs against the stored column values,
        // not the decoded text that executeQuery returns. Rows must also have isStarred equal to
        // loginUserId; at most 10 rows come back, newest first.
        String selectQuery = "((" + TableMessages.message + " LIKE? OR " + TableMessages.name + " LIKE?) AND " + TableMessages.isStarred + " =?)";
        String[] selectQueryArguments = {text, text, loginUserId};
        String orderBy = TableMessages.createdOn + " DESC";
        Log.e(TAG, "search list size : " + listMessages.size());
        return executeQuery(selectQuery, selectQueryArguments, orderBy);
    }

    /**
     * Get message OldestTime Stamp
     */
    public synchronized String getOldestMessageTimeStamp() {
        // Returns the smallest createdOn across the entire table, ignoring user and conversation.
        Log.e(TAG, "===== In getMessageOldestTimeStamp =====");
        Cursor cursor = null;
        String maxTimeStamp = "";
        try {
            // An aggregate with no GROUP BY always yields exactly one row, so getCount is always
            // 1; on an empty table that row holds NULL and the method returns null rather than "".
            String[] columns = {"min(" + TableMessages.createdOn + ")"};
            cursor = db.query(TABLE_MESSAGE_NAME, columns, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                Log.e(TAG, "Cursor Result" + cursor.getCount());
                cursor.moveToFirst();
                maxTimeStamp = cursor.getString(0);
                Log.e(TAG, "Oldest Timestamp:-" + maxTimeStamp);
            }
        } catch (Exception ex) {
            // A query failure is only logged, and the initial "" is returned.
            Log.e(TAG, "===== Exception in  getMessageOldestTimeStamp() =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxTimeStamp;
    }

    /**
     * Update IsStarred value into Message
     *
     * @param value
     * @param messageId
     */
    public void updateISStarredValueIntoDB(int value, int messageId) {
        // Not synchronized, unlike most writers; value and messageId are ints placed straight into
        // the SQL text. After the flag changes, starTime is reset to now so getStarredMessages can
        // order by it.
        String starredQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.isStarred + " = " + value + " WHERE " + TableMessages.messageId + " = " + messageId;
        db.execSQL(starredQuery);
        updateStarTime(messageId);
    }

    /**
     * Update latest TimeStamp into a single Message
     */
    private void updateStarTime(int messageId) {
        // Stores milliseconds since the epoch as text, so after a star change this column no
        // longer has the createdOn format it was first given.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String starredQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.starTime + " = ? WHERE " + TableMessages.messageId + " = ?";
        db.execSQL(starredQuery, new Object[]{timeStamp, messageId});
    }

    /**
     * Delete chat history form DB
     *
     * @param loginUserId
     * @param targetUserId
     */
    public void deleteChatHistoryFormDB(String loginUserId, String targetUserId) {
        // Removes every row of a one-to-one conversation, starred or not; there is no
        // notification. Group rows stored with targetUserId 0 are not matched unless "0" is
        // passed.
        String deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ?";
        db.execSQL(deleteQuery, new Object[]{targetUserId, loginUserId});
    }

    /**
     * Delete chat history form DB and keep starred message
     *
     * @param loginUserId
     * @param targetUserId
     */
    public void deleteChatHistoryFormDBKeepStar(String loginUserId, String targetUserId) {
        // Same as deleteChatHistoryFormDB but keeps rows whose isStarred is not 0.
        String deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.isStarred + " = 0";
        db.execSQL(deleteQuery, new Object[]{targetUserId, loginUserId});
    }

    /**
     * Delete chat history form DB
     *
     * @param targetUserId
     */
    public void deleteGroupChatHistoryFormDB(String targetUserId) {
        // Removes every row of the group whose id is passed; the parameter, named targetUserId, is
        // compared with targetGroupId.
        String deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetGroupId + " = ?";
        db.execSQL(deleteQuery, new Object[]{targetUserId});
    }

    /**
     * Delete chat history form DB and keep starred message
     *
     * @param targetUserId
     */
    public void deleteGroupChatHistoryFormDBKeepStar(String targetUserId) {
        // Group delete that keeps starred rows, those with isStarred other than 0.
        String deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetGroupId + " = ? AND " + TableMessages.isStarred + " = 0";
        db.execSQL(deleteQuery, new Object[]{targetUserId});
    }

    /**
     * Delete single message form DB
     *
     * @param loginUserId
     * @param messageId
     */
    public void deleteMessageFormDB(String loginUserId, int messageId) {
        // Deletes by messageId alone; because messageId is the primary key, at most one row is
        // removed, and loginUserId plays no part.
        String deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.messageId + " = " + messageId;
        db.execSQL(deleteQuery);
    }

    /**
     * Get latest messageTimeStamp
     */
    public synchronized String getLatestMessageTimeStamp(String loginUserId, String targetUserId, String targetGroupId) {
        // Returns the newest createdOn in one conversation; the aggregate always yields one row,
        // so with no matching messages the result is null, not "".
        Log.e(TAG, "===== In getLatestMessageTimeStamp =====");
        Cursor cursor = null;
        String maxTimeStamp = "";
        // All three ids must match exactly as stored, including the "0" used for the side of the
        // conversation that does not apply.
        String selectQuery = TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? and " + TableMessages.targetGroupId + "=? ";
        String[] selectQueryArguments = {loginUserId, targetUserId, targetGroupId};
        try {
            String[] columns = {"max(" + TableMessages.createdOn + ")"};
            cursor = db.query(TABLE_MESSAGE_NAME, columns, selectQuery, selectQueryArguments, null, null, null);
            if (cursor.getCount() > 0) {
                Log.e(TAG, "Cursor Result" + cursor.getCount());
                cursor.moveToFirst();
                maxTimeStamp = cursor.getString(0);
                Log.e(TAG, "Latest TimeStamp:-" + maxTimeStamp);
            }
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in  getLatestMessageTimeStamp() =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxTimeStamp;
    }

    /**
     * Delete Chat
     */
    public synchronized void deleteChat() {
        // Empties the message table but keeps its schema; there is no notification.
        Log.e(TAG, "===== in delete chat =====");
        db.execSQL("delete from " + TABLE_MESSAGE_NAME);
    }

    /**
     * Update Message Read Status
     */
    public synchronized void updateMessageReadStatus(String loginUserId, String targetUserId, int messageId, String status) {
        // Sets status on every message in the conversation whose id is at most messageId, whatever
        // its current status, then sends a MESSAGE_READ notification. For example, messageId 57
        // updates rows 50 through 57 in one step, since lower ids count as already read.
        String updateQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.status + " = ? WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.messageId + " <= " + messageId;
        db.execSQL(updateQuery, new Object[]{status, targetUserId, loginUserId});
        if (databaseCallback != null)
            databaseCallback.onDataInsertCallback(Constants.NotificationType.MESSAGE_READ.getNotificationStrValue());
    }

    /**
     * Update Message Delivered Status
     */
    public synchronized void updateMessageDeliveredStatus(String loginUserId, String targetUserId, int messageId, String status) {
        // Like updateMessageReadStatus but only touches rows whose status is still 0, so rows
        // already marked with a later status are not moved back. For example, with rows 55 at
        // status 2 and 56 at status 0, a call with messageId 57 changes only row 56.
        String updateQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.status + " = ? WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.status + " = 0 AND " + TableMessages.messageId + " <= " + messageId;
        db.execSQL(updateQuery, new Object[]{status, targetUserId, loginUserId});
        if (databaseCallback != null)
            databaseCallback.onDataInsertCallback(Constants.NotificationType.MESSAGE_DELIVERED.getNotificationStrValue());
    }

    /**
     * UnRead message Id
     */
    public synchronized String getUnReadMessageId(String loginUserId, String targetUserId) {
        // Returns the lowest messageId in the conversation whose messageReadOn is the empty
        // string; rows holding NULL there do not match "=?" with "". With no match the aggregate
        // row holds NULL and the result is null.
        Log.e(TAG, "===== In getLatestMessageTimeStamp =====");
        Cursor cursor = null;
        String messageId = "";
        String selectQuery = TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? AND " + TableMessages.messageReadOn + "=?";
        String[] selectQueryArguments = {loginUserId, targetUserId, ""};
        try {
            String[] columns = {"min(" + TableMessages.messageId + ")"};
            cursor = db.query(TABLE_MESSAGE_NAME, columns, selectQuery, selectQueryArguments, null, null, null);
            if (cursor.getCount() > 0) {
                Log.e(TAG, "Cursor Result" + cursor.getCount());
                cursor.moveToFirst();
                messageId = cursor.getString(0);
                Log.e(TAG, "Min UnReadmessageId:-" + messageId);
            }
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in  getLatestMessageTimeStamp() =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageId;
    }

    /**
     * Update Message Read On Time
     */
    public synchronized void updateMessageReadOnTime(ArrayList<MessageReadOnModel> messageReadOnModels, String loginUserId, String targetUserId) {
        // Applies read receipts: only entries whose status is "2" are written, each setting
        // messageReadOn and status 2 on its own row. One MESSAGE_READ notification follows the
        // loop. An entry with a null status throws, which skips the remaining entries and the
        // notification.
        Log.e(TAG, "====== In insertIntoMessageTable =====");
        try {
            for (int i = 0; i < messageReadOnModels.size(); i++) {
                if (messageReadOnModels.get(i).getStatus().equals("2")) {
                    ContentValues values = new ContentValues();
                    values.put(TableMessages.messageReadOn, messageReadOnModels.get(i).getMessageReadOn());
                    values.put(TableMessages.status, "2");
                    // The where clause pins the row by conversation and exact messageId; update
                    // returns the count of rows changed, 0 when that message is not stored.
                    String whereClause = TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? AND " + TableMessages.messageId + "=?";
                    String[] whereArgs = new String[]{loginUserId, targetUserId, "" + messageReadOnModels.get(i).getMessageId()};
                    int number = db.update(TABLE_MESSAGE_NAME, values, whereClause, whereArgs);
                    Log.d("update", "" + number);
                }
            }
            if (databaseCallback != null)
                databaseCallback.onDataInsertCallback(Constants.NotificationType.MESSAGE_READ.getNotificationStrValue());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @param loginUserId
     * @param targetUserId
     * @param messageId
     * @param timeToDelete
     */
    public synchronized void deleMessageIfNotReceived(String loginUserId, String targetUserId, String messageId, String timeToDelete) {
        // Deletes self-destructing messages up to messageId that were never read (messageReadOn is
        // ''). With timeToDelete "30", unread rows with timeToDeleteAfter 10 are deleted while
        // rows with 60 or 0 stay; with "0", every unread row with a nonzero timeToDeleteAfter up
        // to messageId goes. A MESSAGE_READ notification follows.
        String deleteQuery = "";
        Object[] bindArgs;
        if (!timeToDelete.equals("0")) {
            deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetUserId + " = ? AND "
                    + TableMessages.loginUserId + " = ? AND "
                    + TableMessages.messageId + " <= ? AND "
                    + TableMessages.timeToDeleteAfter + " < ? AND " + TableMessages.timeToDeleteAfter + " != 0 AND "
                    + TableMessages.messageReadOn + " = ''";
            // messageId and timeToDelete are bound as text; because the compared columns have
            // INTEGER affinity, SQLite compares them as numbers, so "57" means 57.
            bindArgs = new Object[]{targetUserId, loginUserId, messageId, timeToDelete};
        } else {
            deleteQuery = "DELETE FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetUserId + " = ? AND "
                    + TableMessages.loginUserId + " = ? AND "
                    + TableMessages.messageId + " <= ? AND "
                    + TableMessages.timeToDeleteAfter + " != 0 AND "
                    + TableMessages.messageReadOn + " = ''";
            bindArgs = new Object[]{targetUserId, loginUserId, messageId};
        }
        db.execSQL(deleteQuery, bindArgs);
        if (databaseCallback != null)
            databaseCallback.onDataInsertCallback(Constants.NotificationType.MESSAGE_READ.getNotificationStrValue());
    }

    /**
     * read Message If Not Read
     *
     * @param loginUserId
     * @param targetUserId
     * @param messageId
     */
    public synchronized void readMessageIfNotRead(String loginUserId, String targetUserId, String messageId) {
        // Sets status to 2 on every message up to messageId in the conversation that is not
        // already 2; unlike the other status writers it sends no notification.
        String updateQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.status + " = 2 WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.status + " != 2 AND " + TableMessages.messageId + " <= ?";
        db.execSQL(updateQuery, new Object[]{targetUserId, loginUserId, messageId});
    }

    /**
     * Rewrites message, location, repMessage and repLocation in every row: each is decoded with
     * Utils.decodeAESCrypt and encoded again with Utils.encodeAESCryptC, keyed by userId or
     * repUserId. The readers decode these columns with decodeAESCryptC, so this brings rows into
     * the form they expect. Each run decodes with decodeAESCrypt, so it assumes the columns still
     * hold that form.
     */
    public synchronized void updateAllMessage() {
        String[] columns = {TableMessages.messageId, TableMessages.userId, TableMessages.message, TableMessages.location, TableMessages.repMessage, TableMessages.repLocation, TableMessages.repMessageId, TableMessages.repUserId};
        Cursor cursor = db.query(TABLE_MESSAGE_NAME, columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int messageId = cursor.getInt(cursor.getColumnIndex(TableMessages.messageId));
            int userId = cursor.getInt(cursor.getColumnIndex(TableMessages.userId));
            String message = cursor.getString(cursor.getColumnIndex(TableMessages.message));
            String decryptedMessage = Utils.decodeAESCrypt("" + userId, message);
            String location = cursor.getString(cursor.getColumnIndex(TableMessages.location));
            String decryptedLocation = Utils.decodeAESCrypt("" + userId, location);
            cursor.getInt(cursor.getColumnIndex(TableMessages.repMessageId));
            int repUserId = cursor.getInt(cursor.getColumnIndex(TableMessages.repUserId));
            String repMessage = cursor.getString(cursor.getColumnIndex(TableMessages.repMessage));
            String decryptedRepMessage = Utils.decodeAESCrypt("" + repUserId, repMessage);
            String repLocation = cursor.getString(cursor.getColumnIndex(TableMessages.repLocation));
            String decryptedRepLocation = Utils.decodeAESCrypt("" + repUserId, repLocation);

            String encryptedMessage = Utils.encodeAESCryptC("" + userId, decryptedMessage);
            String encryptedLocation = Utils.encodeAESCryptC("" + userId, decryptedLocation);
            String encryptedRepMessage = Utils.encodeAESCryptC("" + repUserId, decryptedRepMessage);
            String encryptedRepLocation = Utils.encodeAESCryptC("" + repUserId, decryptedRepLocation);

            // Each row is updated while the cursor over the same table is still open; the where
            // clause matches the row by its messageId.
            String updateQuery = "UPDATE " + TABLE_MESSAGE_NAME + " SET " + TableMessages.message + " = ? , " + TableMessages.location + " = ?, " + TableMessages.repMessage + " = ? , " + TableMessages.repLocation + " = ? WHERE " + TableMessages.messageId + " = " + messageId;
            db.execSQL(updateQuery, new Object[]{encryptedMessage, encryptedLocation, encryptedRepMessage, encryptedRepLocation});
            Log.d("MessageUpdate", "" + messageId);
        }
        cursor.close();
    }

    /**
     * Get Replies By Id
     *
     * @param messageId
     * @return
     */
    public synchronized ArrayList<ChatMessageModel> getRepliedMessageById(String messageId, String groupId, String groupName) {
        // Collects every message whose repMessageId equals the given id, oldest first, with no row
        // limit and no isDeleted filter. Nested reply and forward models are empty
        // ChatMessageModel objects and messageReadOn is "", while target name and group come from
        // the parameters, not the row.
        ArrayList<ChatMessageModel> listMessages = new ArrayList<ChatMessageModel>();
        String selectQuery = "(" + TableMessages.repMessageId + "=?)";
        String[] selectQueryArguments = {messageId};
        String orderBy = TableMessages.createdOn + " ASC";
        Cursor cursor = db.query(TABLE_MESSAGE_NAME, null, selectQuery, selectQueryArguments, null, null, orderBy);
        while (cursor.moveToNext()) {
            int messageId1 = cursor.getInt(cursor.getColumnIndex(TableMessages.messageId));
            int userId = cursor.getInt(cursor.getColumnIndex(TableMessages.userId));
            String name = cursor.getString(cursor.getColumnIndex(TableMessages.name));
            String createdOn = cursor.getString(cursor.getColumnIndex(TableMessages.createdOn));

            String mobileNum = cursor.getString(cursor.getColumnIndex(TableMessages.mobileNum));
            String decryptedMobileNum = Utils.decodeAESCrypt("" + userId, mobileNum);
            String profilePic = cursor.getString(cursor.getColumnIndex(TableMessages.profilePic));
            String decryptedProfilePic = Utils.decodeAESCrypt("" + userId, profilePic);
            String message = cursor.getString(cursor.getColumnIndex(TableMessages.message));
            // Decoding matches executeQuery: the sender's id for every field, plus createdOn for
            // message and location.
            String decryptedMessage = Utils.decodeAESCryptC("" + userId, message, createdOn);
            String file = cursor.getString(cursor.getColumnIndex(TableMessages.file));
            String decryptedFile = Utils.decodeAESCrypt("" + userId, file);
            double latitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.latitude));
            double longitude = cursor.getDouble(cursor.getColumnIndex(TableMessages.longitude));
            String location = cursor.getString(cursor.getColumnIndex(TableMessages.location));
            String decryptedLocation = Utils.decodeAESCryptC("" + userId, location, createdOn);
            String isInContact = cursor.getString(cursor.getColumnIndex(TableMessages.isInContact));
            String thumbnail = cursor.getString(cursor.getColumnIndex(TableMessages.thumbnail));
            String decryptedThumbnail = Utils.decodeAESCrypt("" + userId, thumbnail);
            String fileName = cursor.getString(cursor.getColumnIndex(TableMessages.fileName));
            int fileType = cursor.getInt(cursor.getColumnIndex(TableMessages.fileType));
            int messageType = cursor.getInt(cursor.getColumnIndex(TableMessages.messageType));
            int isStarred = cursor.getInt(cursor.getColumnIndex(TableMessages.isStarred));
            int status = cursor.getInt(cursor.getColumnIndex(TableMessages.status));
            int timeToDeleteAfter = cursor.getInt(cursor.getColumnIndex(TableMessages.timeToDeleteAfter));

            ChatMessageModel chatMessageModel = new ChatMessageModel(messageId1, userId, decryptedMobileNum, name, decryptedProfilePic, decryptedMessage, decryptedFile, decryptedThumbnail, fileName, fileType, latitude, longitude, decryptedLocation, messageType, isStarred, status, createdOn, new ChatMessageModel(), timeToDeleteAfter, "", isInContact, new ChatMessageModel());
            chatMessageModel.setTargetName(groupName);
            chatMessageModel.setTargetGroupId(groupId);

            listMessages.add(chatMessageModel);
            Log.d("REPMESSAGE", "" + messageId1);
        }
        cursor.close();
        return listMessages;
    }

    /**
     * Get latest message
     */
    public synchronized ChatInboxModel getLatestMessage(String loginUserId, String targetUserId, String targetGroupId) {
        // Fetches the newest row of one conversation for an inbox entry. A non-"0" targetGroupId
        // forces targetUserId to "0", so group rows are looked up with user id 0. With no match
        // the returned model is empty, not null.
        Log.e(TAG, "===== In getLatestMessageTimeStamp =====");
        Cursor cursor = null;
        if (!targetGroupId.equals("0"))
            targetUserId = "0";

        ChatInboxModel chatInboxModel = new ChatInboxModel();

        // The subquery finds the conversation's largest createdOn and the outer query returns the
        // rows holding it; if several rows share that time, only the first is used.
        String query = "SELECT * FROM " + TABLE_MESSAGE_NAME + " WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.targetGroupId + " = ? AND " + TableMessages.createdOn + " = (SELECT MAX(" + TableMessages.createdOn + ") FROM " + TABLE_MESSAGE_NAME +
                " WHERE " + TableMessages.targetUserId + " = ? AND " + TableMessages.loginUserId + " = ? AND " + TableMessages.targetGroupId + " = ?)";
        cursor = db.rawQuery(query, new String[]{targetUserId, loginUserId, targetGroupId, targetUserId, loginUserId, targetGroupId});
        try {
            if (cursor.getCount() > 0) {
                Log.e(TAG, "Cursor Result" + cursor.getCount());
                cursor.moveToFirst();
                // SELECT * returns columns in table order, so column 0 is messageId, not
                // createdOn.
                String lastCreatedOn = cursor.getString(0);
                if (lastCreatedOn != null) {
                    chatInboxModel.setSenderUserId(cursor.getString(cursor.getColumnIndex(TableMessages.userId)));
                    chatInboxModel.setFileType(cursor.getString(cursor.getColumnIndex(TableMessages.fileType)));
                    // message and location are copied as stored, without the decoding that
                    // executeQuery applies.
                    chatInboxModel.setMessage(cursor.getString(cursor.getColumnIndex(TableMessages.message)));
                    chatInboxModel.setLocation(cursor.getString(cursor.getColumnIndex(TableMessages.location)));
                    chatInboxModel.setMessageType(cursor.getString(cursor.getColumnIndex(TableMessages.messageType)));
                    chatInboxModel.setMessageStatus(cursor.getString(cursor.getColumnIndex(TableMessages.status)));
                    chatInboxModel.setMessageSentOn(cursor.getString(cursor.getColumnIndex(TableMessages.createdOn)));
                }
                Log.e(TAG, "Latest Message:-" + lastCreatedOn);
            }
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in get Message =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chatInboxModel;
    }

    /**
     * Get UnReadMessageIdList
     *
     * @param loginUserId
     * @param targetUserId
     * @return
     */
    public synchronized ArrayList<MessageReadOnModel> getUnReadMessageIdList(String loginUserId, String targetUserId) {
        // Lists every unread message of the conversation, those whose messageReadOn is '', with
        // its messageId and timeToDeleteAfter, in no particular order. On a query failure the rows
        // gathered so far are returned.
        Log.e(TAG, "===== In getLatestMessageTimeStamp =====");
        Cursor cursor = null;
        ArrayList<MessageReadOnModel> messageTimeToDeleteAfter = new ArrayList<>();
        String selectQuery = TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + "=? AND " + TableMessages.messageReadOn + "=?";
        String[] selectQueryArguments = {loginUserId, targetUserId, ""};
        try {
            String[] columns = {TableMessages.messageId, TableMessages.timeToDeleteAfter};
            cursor = db.query(TABLE_MESSAGE_NAME, columns, selectQuery, selectQueryArguments, null, null, null);
            while (cursor.moveToNext()) {
                MessageReadOnModel messageReadOnModel = new MessageReadOnModel();
                int messageId = cursor.getInt(cursor.getColumnIndex(TableMessages.messageId));
                int timeToDelete = cursor.getInt(cursor.getColumnIndex(TableMessages.timeToDeleteAfter));
                messageReadOnModel.setMessageId(messageId);
                messageReadOnModel.setTimeToDelete(timeToDelete);
                messageTimeToDeleteAfter.add(messageReadOnModel);
                Log.e(TAG, "MessageId:-" + messageId);
            }
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in  getLatestMessageTimeStamp() =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageTimeToDeleteAfter;
    }

    /**
     * Returns the largest messageId in a conversation, with targetUserId forced to "0" for groups
     * as in getLatestMessage. The aggregate always yields one row, so an empty conversation gives
     * null.
     */
    public synchronized String getLastMessageId(String loginUserId, String targetUserId, String targetGroupId) {
        Log.e(TAG, "===== In getLatestMessageTimeStamp =====");
        Cursor cursor = null;
        String maxMessageId = "";

        if (!targetGroupId.equals("0"))
            targetUserId = "0";

        String selectQuery = TableMessages.loginUserId + "=? AND " + TableMessages.targetUserId + " =? AND " + TableMessages.targetGroupId + "=?";
        String[] selectQueryArguments = {loginUserId, targetUserId, targetGroupId};
        try {
            String[] columns = {"max(" + TableMessages.messageId + ")"};
            cursor = db.query(TABLE_MESSAGE_NAME, columns, selectQuery, selectQueryArguments, null, null, null);
            if (cursor.getCount() > 0) {
                Log.e(TAG, "Cursor Result" + cursor.getCount());
                cursor.moveToFirst();
                maxMessageId = cursor.getString(0);
                Log.e(TAG, "Max LastmessageId:-" + maxMessageId);
            }
        } catch (Exception ex) {
            Log.e(TAG, "===== Exception in  getLatestMessageTimeStamp() =====");
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxMessageId;
    }

    /**
     * Receives one notification-type string from Constants.NotificationType after inserts, status
     * changes and expiry deletes; it is called on whatever thread made the change.
     */
    public interface DatabaseCallback {
        void onDataInsertCallback(String message);
    }

    /**
     * Receives the page of at most 10 messages from the background getMessages, on that method's
     * worker thread.
     */
    public interface FetchMessageInBackground {
        void onMessageFetch(ArrayList<ChatMessageModel> list);
    }
}
