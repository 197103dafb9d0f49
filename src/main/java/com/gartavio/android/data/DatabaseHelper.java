/*
 * Opens the app's SQLite file through OrmLite, creates one table per entity class the first time
 * the database has no schema, and hands out one cached DAO per entity. Each getter builds its DAO
 * on first use from the helper's connection source and keeps it in a public field until close()
 * clears them, so callers after a close get fresh DAOs bound to the reopened connection. A schema
 * version change has no migration path: onUpgrade drops every table, recreates them empty and
 * calls PreferenceManager's clearUserAccount, and recreateDataStructure triggers the same wipe on
 * demand. The entity lists in onCreate and dropAllTables have to stay in step.
 */
package com.gartavio.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.gartavio.android.data.dao.BadgeDAO;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.CommentDAO;
import com.gartavio.android.data.dao.FormAnswerDAO;
import com.gartavio.android.data.dao.FormDAO;
import com.gartavio.android.data.dao.FormPeriodDAO;
import com.gartavio.android.data.dao.FormQuestionDAO;
import com.gartavio.android.data.dao.FormResultDAO;
import com.gartavio.android.data.dao.FriendChildrenDAO;
import com.gartavio.android.data.dao.InviteCodeDAO;
import com.gartavio.android.data.dao.KinshipDAO;
import com.gartavio.android.data.dao.MilestoneDAO;
import com.gartavio.android.data.dao.NotificationDAO;
import com.gartavio.android.data.dao.PhotoDAO;
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.dao.ReminderDAO;
import com.gartavio.android.data.dao.StatisticDAO;
import com.gartavio.android.data.dao.UploadDAO;
import com.gartavio.android.data.dao.UploadMediaDAO;
import com.gartavio.android.data.dao.UserBadgeDAO;
import com.gartavio.android.data.dao.UserDAO;
import com.gartavio.android.data.dao.VideoDAO;
import com.gartavio.android.data.dao.course.CourseDAO;
import com.gartavio.android.data.dao.course.QuestDAO;
import com.gartavio.android.data.dao.course.QuestResultDAO;
import com.gartavio.android.data.dao.post.PostCacheDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.dao.task.DashboardDAO;
import com.gartavio.android.data.dao.task.TaskCacheDAO;
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.data.dao.task.TaskCategoryRelativeDAO;
import com.gartavio.android.data.dao.task.TaskContainerDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Comment;
import com.gartavio.android.data.model.FriendChildren;
import com.gartavio.android.data.model.InviteCode;
import com.gartavio.android.data.model.Kinship;
import com.gartavio.android.data.model.Notification;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.Relative;
import com.gartavio.android.data.model.Statistic;
import com.gartavio.android.data.model.Upload;
import com.gartavio.android.data.model.UploadMedia;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.badge.Badge;
import com.gartavio.android.data.model.badge.UserBadge;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.data.model.form.FormPeriod;
import com.gartavio.android.data.model.form.FormQuestion;
import com.gartavio.android.data.model.form.FormResult;
import com.gartavio.android.data.model.milestone.Milestone;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.post.PostCache;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.data.model.task.Dashboard;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCache;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskCategoryRelative;
import com.gartavio.android.data.model.task.TaskContainer;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name passed to SQLiteOpenHelper; changing it makes the helper open a new, empty
     * database and leaves the old file where it is.
     */
    private static final String DB_NAME = "gartavio.db";
    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade,
     * which here erases all local tables and calls clearUserAccount instead of migrating anything,
     * so bump it only when losing local data is acceptable.
     */
    private static final int VERSION = 165;

    /**
     * DAO cache: each field below starts null and is filled by its getter on first call; the
     * fields are public, so code that reads a field directly instead of through its getter can see
     * null before the first getter call or after close().
     */
    public ChildrenDAO childrenDao = null;
    public UserDAO userDao = null;
    public VideoDAO videoDao = null;
    public PhotoDAO photoDao = null;
    public PostDAO postDao = null;
    public CommentDAO commentDao = null;
    public FriendChildrenDAO friendChildrenDao = null;
    public MilestoneDAO milestoneDao = null;
    public UploadDAO uploadDao = null;
    public FormDAO formDao = null;
    public FormPeriodDAO formPeriodDao = null;
    public FormResultDAO formResultDao = null;
    public FormQuestionDAO formQuestionDao = null;
    public FormAnswerDAO formAnswerDao = null;
    public NotificationDAO notificationDao = null;
    public BadgeDAO badgeDao = null;
    public RelativeDAO relativeDao = null;
    public KinshipDAO kinshipDao = null;
    public TaskDAO taskDao = null;
    public TaskCategoryDAO taskCategoryDao = null;
    public TaskCategoryRelativeDAO taskCategoryRelativeDao = null;
    public TaskResultDAO taskResultDao = null;
    public StatisticDAO statisticDao = null;
    public DashboardDAO dashboardDao = null;
    public TaskContainerDAO taskContainerDao = null;
    public TaskCacheDAO taskCacheDao = null;
    public UploadMediaDAO uploadMediaDao = null;
    public InviteCodeDAO inviteCodeDao = null;
    public UserBadgeDAO userBadgeDao = null;
    public PostCacheDAO postCacheDao = null;
    public CourseDAO courseDao = null;
    public ReminderDAO reminderDao = null;
    public QuestDAO questDao = null;
    public QuestResultDAO questResultDao = null;
    /**
     * Kept so dropAllTables can reach PreferenceManager after a wipe.
     */
    public Context context;

    /**
     * The null cursor factory makes SQLite use its default cursors; the file is opened, and
     * onCreate or onUpgrade run, on the first database access, not in this constructor.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Closes the inherited connection source first, then drops each cached DAO so the next getter
     * call builds a new one instead of returning a DAO tied to the closed connection. Keep this
     * list in step with the fields: a field left out here would survive a close and be reused.
     */
    @Override
    public void close() {
        super.close();
        childrenDao = null;
        userDao = null;
        postDao = null;
        photoDao = null;
        videoDao = null;
        commentDao = null;
        friendChildrenDao = null;
        milestoneDao = null;
        uploadDao = null;
        formDao = null;
        formPeriodDao = null;
        formResultDao = null;
        formQuestionDao = null;
        formAnswerDao = null;
        notificationDao = null;
        badgeDao = null;
        relativeDao = null;
        kinshipDao = null;
        taskDao = null;
        taskCategoryDao = null;
        taskCategoryRelativeDao = null;
        taskResultDao = null;
        statisticDao = null;
        dashboardDao = null;
        taskContainerDao = null;
        uploadMediaDao = null;
        taskCacheDao = null;
        inviteCodeDao = null;
        userBadgeDao = null;
        postCacheDao = null;
        courseDao = null;
        reminderDao = null;
        questDao = null;
        questResultDao = null;
    }

    /**
     * Lazy pattern shared by all the getters below: if the field is null, construct the DAO for
     * its entity class and store it, then return the field; later calls return the same instance
     * until close() resets it. If the constructor throws SQLException, the field stays null and
     * the next call tries again.
     */
    public BadgeDAO getBadgeDao() throws SQLException {
        if (badgeDao == null) {
            // getConnectionSource() returns the helper's own OrmLite connection source, the same
            // one onCreate and dropAllTables work through, so all DAOs share it.
            badgeDao = new BadgeDAO(getConnectionSource(), Badge.class);
        }

        return badgeDao;
    }

    public ChildrenDAO getChildrenDao() throws SQLException {
        if (childrenDao == null) {
            childrenDao = new ChildrenDAO(getConnectionSource(), Children.class);
        }

        return childrenDao;
    }

    public CommentDAO getCommentDao() throws SQLException {
        if (commentDao == null) {
            commentDao = new CommentDAO(getConnectionSource(), Comment.class);
        }

        return commentDao;
    }

    @NonNull
    public CourseDAO getCourseDao() throws SQLException {
        if (courseDao == null) {
            courseDao = new CourseDAO(getConnectionSource(), Course.class);
        }

        return courseDao;
    }

    public DashboardDAO getDashboardDao() throws SQLException {
        if (dashboardDao == null) {
            dashboardDao = new DashboardDAO(getConnectionSource(), Dashboard.class);
        }

        return dashboardDao;
    }

    public FormAnswerDAO getFormAnswerDao() throws SQLException {
        if (formAnswerDao == null) {
            formAnswerDao = new FormAnswerDAO(getConnectionSource(), FormAnswer.class);
        }

        return formAnswerDao;
    }

    public FormDAO getFormDao() throws SQLException {
        if (formDao == null) {
            formDao = new FormDAO(getConnectionSource(), Form.class);
        }

        return formDao;
    }

    public FormPeriodDAO getFormPeriodDao() throws SQLException {
        if (formPeriodDao == null) {
            formPeriodDao = new FormPeriodDAO(getConnectionSource(), FormPeriod.class);
        }

        return formPeriodDao;
    }

    public FormQuestionDAO getFormQuestionDao() throws SQLException {
        if (formQuestionDao == null) {
            formQuestionDao = new FormQuestionDAO(getConnectionSource(), FormQuestion.class);
        }

        return formQuestionDao;
    }

    public FormResultDAO getFormResultDao() throws SQLException {
        if (formResultDao == null) {
            formResultDao = new FormResultDAO(getConnectionSource(), FormResult.class);
        }

        return formResultDao;
    }

    public FriendChildrenDAO getFriendChildrenDao() throws SQLException {
        if (friendChildrenDao == null) {
            friendChildrenDao = new FriendChildrenDAO(getConnectionSource(), FriendChildren.class);
        }

        return friendChildrenDao;
    }

    @NonNull
    public InviteCodeDAO getInviteCodeDao() throws SQLException {
        if (inviteCodeDao == null) {
            inviteCodeDao = new InviteCodeDAO(getConnectionSource(), InviteCode.class);
        }

        return inviteCodeDao;
    }

    /**
     * This name ends in upper-case DAO, as do the PostCache, Relative, Reminder, Statistic and
     * UserBadge getters; callers must use these exact spellings.
     */
    public KinshipDAO getKinshipDAO() throws SQLException {
        if (kinshipDao == null) {
            kinshipDao = new KinshipDAO(getConnectionSource(), Kinship.class);
        }

        return kinshipDao;
    }

    public MilestoneDAO getMilestoneDao() throws SQLException {
        if (milestoneDao == null) {
            milestoneDao = new MilestoneDAO(getConnectionSource(), Milestone.class);
        }

        return milestoneDao;
    }

    public NotificationDAO getNotificationDao() throws SQLException {
        if (notificationDao == null) {
            notificationDao = new NotificationDAO(getConnectionSource(), Notification.class);
        }

        return notificationDao;
    }

    public PhotoDAO getPhotoDao() throws SQLException {
        if (photoDao == null) {
            photoDao = new PhotoDAO(getConnectionSource(), Photo.class);
        }

        return photoDao;
    }

    @NonNull
    public PostCacheDAO getPostCacheDAO() throws SQLException {
        if (postCacheDao == null) {
            postCacheDao = new PostCacheDAO(getConnectionSource(), PostCache.class);
        }

        return postCacheDao;
    }

    public PostDAO getPostDao() throws SQLException {
        if (postDao == null) {
            postDao = new PostDAO(getConnectionSource(), Post.class);
        }

        return postDao;
    }

    @NonNull
    public QuestDAO getQuestDao() throws SQLException {
        if (questDao == null) {
            questDao = new QuestDAO(getConnectionSource(), Quest.class);
        }

        return questDao;
    }

    @NonNull
    public QuestResultDAO getQuestResultDao() throws SQLException {
        if (questResultDao == null) {
            questResultDao = new QuestResultDAO(getConnectionSource(), QuestResult.class);
        }

        return questResultDao;
    }

    public RelativeDAO getRelativeDAO() throws SQLException {
        if (relativeDao == null) {
            relativeDao = new RelativeDAO(getConnectionSource(), Relative.class);
        }

        return relativeDao;
    }

    @NonNull
    public ReminderDAO getReminderDAO() throws SQLException {
        if (reminderDao == null) {
            reminderDao = new ReminderDAO(getConnectionSource(), Reminder.class);
        }

        return reminderDao;
    }

    public StatisticDAO getStatisticDAO() throws SQLException {
        if (statisticDao == null) {
            statisticDao = new StatisticDAO(getConnectionSource(), Statistic.class);
        }

        return statisticDao;
    }

    public TaskCacheDAO getTaskCacheDao() throws SQLException {
        if (taskCacheDao == null) {
            taskCacheDao = new TaskCacheDAO(getConnectionSource(), TaskCache.class);
        }

        return taskCacheDao;
    }

    public TaskCategoryDAO getTaskCategoryDao() throws SQLException {
        if (taskCategoryDao == null) {
            taskCategoryDao = new TaskCategoryDAO(getConnectionSource(), TaskCategory.class);
        }

        return taskCategoryDao;
    }

    public TaskCategoryRelativeDAO getTaskCategoryRelativeDao() throws SQLException {
        if (taskCategoryRelativeDao == null) {
            taskCategoryRelativeDao = new TaskCategoryRelativeDAO(getConnectionSource(), TaskCategoryRelative.class);
        }

        return taskCategoryRelativeDao;
    }

    public TaskContainerDAO getTaskContainerDao() throws SQLException {
        if (taskContainerDao == null) {
            taskContainerDao = new TaskContainerDAO(getConnectionSource(), TaskContainer.class);
        }

        return taskContainerDao;
    }

    public TaskDAO getTaskDao() throws SQLException {
        if (taskDao == null) {
            taskDao = new TaskDAO(getConnectionSource(), Task.class);
        }

        return taskDao;
    }

    public TaskResultDAO getTaskResultDao() throws SQLException {
        if (taskResultDao == null) {
            taskResultDao = new TaskResultDAO(getConnectionSource(), TaskResult.class);
        }

        return taskResultDao;
    }

    public UploadDAO getUploadDao() throws SQLException {
        if (uploadDao == null) {
            uploadDao = new UploadDAO(getConnectionSource(), Upload.class);
        }

        return uploadDao;
    }

    public UploadMediaDAO getUploadMediaDao() throws SQLException {
        if (uploadMediaDao == null) {
            uploadMediaDao = new UploadMediaDAO(getConnectionSource(), UploadMedia.class);
        }

        return uploadMediaDao;
    }

    public UserBadgeDAO getUserBadgeDAO() throws SQLException {
        if (userBadgeDao == null) {
            userBadgeDao = new UserBadgeDAO(getConnectionSource(), UserBadge.class);
        }

        return userBadgeDao;
    }


    public UserDAO getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = new UserDAO(getConnectionSource(), User.class);
        }

        return userDao;
    }

    public VideoDAO getVideoDao() throws SQLException {
        if (videoDao == null) {
            videoDao = new VideoDAO(getConnectionSource(), Video.class);
        }

        return videoDao;
    }

    /**
     * SQLiteOpenHelper calls this when the database has no version yet, and dropAllTables calls it
     * again after a wipe; createTableIfNotExists keeps a second call harmless for tables that
     * already exist. Adding an entity means adding it here, in dropAllTables and as a getter,
     * otherwise its table is never created or never cleared on upgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Children.class);
            TableUtils.createTableIfNotExists(connectionSource, User.class);
            TableUtils.createTableIfNotExists(connectionSource, Video.class);
            TableUtils.createTableIfNotExists(connectionSource, Photo.class);
            TableUtils.createTableIfNotExists(connectionSource, Post.class);
            TableUtils.createTableIfNotExists(connectionSource, Comment.class);
            TableUtils.createTableIfNotExists(connectionSource, FriendChildren.class);
            TableUtils.createTableIfNotExists(connectionSource, Milestone.class);
            TableUtils.createTableIfNotExists(connectionSource, Upload.class);
            TableUtils.createTableIfNotExists(connectionSource, Form.class);
            TableUtils.createTableIfNotExists(connectionSource, FormPeriod.class);
            TableUtils.createTableIfNotExists(connectionSource, FormResult.class);
            TableUtils.createTableIfNotExists(connectionSource, FormQuestion.class);
            TableUtils.createTableIfNotExists(connectionSource, FormAnswer.class);
            TableUtils.createTableIfNotExists(connectionSource, Notification.class);
            TableUtils.createTableIfNotExists(connectionSource, Badge.class);
            TableUtils.createTableIfNotExists(connectionSource, Relative.class);
            TableUtils.createTableIfNotExists(connectionSource, Kinship.class);
            TableUtils.createTableIfNotExists(connectionSource, Task.class);
            TableUtils.createTableIfNotExists(connectionSource, TaskCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, TaskCategoryRelative.class);
            TableUtils.createTableIfNotExists(connectionSource, TaskResult.class);
            TableUtils.createTableIfNotExists(connectionSource, Statistic.class);
            TableUtils.createTableIfNotExists(connectionSource, Dashboard.class);
            TableUtils.createTableIfNotExists(connectionSource, TaskContainer.class);
            TableUtils.createTableIfNotExists(connectionSource, TaskCache.class);
            TableUtils.createTableIfNotExists(connectionSource, UploadMedia.class);
            TableUtils.createTableIfNotExists(connectionSource, InviteCode.class);
            TableUtils.createTableIfNotExists(connectionSource, UserBadge.class);
            TableUtils.createTableIfNotExists(connectionSource, PostCache.class);
            TableUtils.createTableIfNotExists(connectionSource, Course.class);
            TableUtils.createTableIfNotExists(connectionSource, Reminder.class);
            TableUtils.createTableIfNotExists(connectionSource, Quest.class);
            TableUtils.createTableIfNotExists(connectionSource, QuestResult.class);
        } catch (SQLException exception) {
            // onCreate cannot declare SQLException, so a failure is rethrown unchecked and
            // propagates to whichever call opened the database, or out of dropAllTables.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Both version numbers are ignored: an upgrade from any older version is handled by a full
     * wipe and rebuild. Example: a device whose database is at 164 opening a build with VERSION
     * 165 loses all rows in these tables on first access, and clearUserAccount is called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVerion) {
        // Runs during whichever database open first sees the higher VERSION, before that caller's
        // query executes.
        dropAllTables(database);
    }

    /**
     * Drops each entity table, rebuilds the empty schema through onCreate, then calls
     * clearUserAccount on the PreferenceManager instance. Drops use the helper's own
     * connectionSource field; the database argument is only forwarded to onCreate. Declared final
     * so subclasses cannot change the wipe that onUpgrade and recreateDataStructure rely on.
     */
    public final void dropAllTables(SQLiteDatabase database) {
        try {
            // The true flag tells OrmLite to ignore errors, so a table that does not exist yet,
            // such as one for an entity added in a newer schema, does not stop the remaining
            // drops.
            TableUtils.dropTable(connectionSource, Children.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, Photo.class, true);
            TableUtils.dropTable(connectionSource, Post.class, true);
            TableUtils.dropTable(connectionSource, Comment.class, true);
            TableUtils.dropTable(connectionSource, FriendChildren.class, true);
            TableUtils.dropTable(connectionSource, Milestone.class, true);
            TableUtils.dropTable(connectionSource, Upload.class, true);
            TableUtils.dropTable(connectionSource, Form.class, true);
            TableUtils.dropTable(connectionSource, FormPeriod.class, true);
            TableUtils.dropTable(connectionSource, FormResult.class, true);
            TableUtils.dropTable(connectionSource, FormQuestion.class, true);
            TableUtils.dropTable(connectionSource, FormAnswer.class, true);
            TableUtils.dropTable(connectionSource, Notification.class, true);
            TableUtils.dropTable(connectionSource, Badge.class, true);
            TableUtils.dropTable(connectionSource, Relative.class, true);
            TableUtils.dropTable(connectionSource, Kinship.class, true);
            TableUtils.dropTable(connectionSource, Task.class, true);
            TableUtils.dropTable(connectionSource, TaskCategory.class, true);
            TableUtils.dropTable(connectionSource, TaskCategoryRelative.class, true);
            TableUtils.dropTable(connectionSource, TaskResult.class, true);
            TableUtils.dropTable(connectionSource, Statistic.class, true);
            TableUtils.dropTable(connectionSource, Dashboard.class, true);
            TableUtils.dropTable(connectionSource, TaskContainer.class, true);
            TableUtils.dropTable(connectionSource, TaskCache.class, true);
            TableUtils.dropTable(connectionSource, UploadMedia.class, true);
            TableUtils.dropTable(connectionSource, InviteCode.class, true);
            TableUtils.dropTable(connectionSource, UserBadge.class, true);
            TableUtils.dropTable(connectionSource, PostCache.class, true);
            TableUtils.dropTable(connectionSource, Course.class, true);
            TableUtils.dropTable(connectionSource, Reminder.class, true);
            TableUtils.dropTable(connectionSource, Quest.class, true);
            TableUtils.dropTable(connectionSource, QuestResult.class, true);

            // Recreation has to follow all drops; reusing onCreate makes the rebuilt schema the
            // same as on a fresh install. If it throws, the RuntimeException passes through this
            // method's catch, which only handles SQLException, and clearUserAccount is not
            // reached.
            onCreate(database, connectionSource);

            // Uses the Context saved by the constructor; reached only when every drop and the
            // rebuild finished without throwing.
            PreferenceManager.getInstance(context).clearUserAccount();
        } catch (SQLException exception) {
            // Any SQLException from the calls above is rethrown unchecked, so the rebuild and
            // clearUserAccount steps are skipped and callers see a RuntimeException.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Wipe on demand, outside a version change: getWritableDatabase opens the file, running
     * onCreate or onUpgrade first if needed, and the open database is handed to dropAllTables.
     */
    public void recreateDataStructure() {
        dropAllTables(getWritableDatabase());
    }
}
