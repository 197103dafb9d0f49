/*
 * Builds a Post and its related rows from one post JSON object: author, child, video, photos,
 * milestone, task with its categories and result, and form. It saves them through ORMLite DAOs and
 * can also record the post under a cache tag with a position. The constructor fetches every DAO
 * once from HelperFactory. preparePost runs the attach* helpers before resolvePostMode because the
 * mode depends on the images, milestone and video they set. initTransaction and endTransaction
 * bracket a batch of preparePost calls: they turn autocommit off on a thread connection, then
 * commit and restore autocommit.
 */
package com.gartavio.android.data.delegate;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.DatabaseConnection;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.MilestoneDAO;
import com.gartavio.android.data.dao.PhotoDAO;
import com.gartavio.android.data.dao.UserDAO;
import com.gartavio.android.data.dao.VideoDAO;
import com.gartavio.android.data.dao.post.PostCacheDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.data.dao.task.TaskCategoryRelativeDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.mapper.ImageMapper;
import com.gartavio.android.data.mapper.TaskMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.milestone.Milestone;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.post.PostCache;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskCategoryRelative;
import com.gartavio.android.data.model.task.TaskResult;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDelegate {

    /**
     * Set by initTransaction; while it is null, endTransaction does nothing.
     */
    public DatabaseConnection connection = null;

    public PostDAO postDao;
    public PostCacheDAO postCacheDao;
    public VideoDAO videoDao;
    public PhotoDAO photoDao;
    public ChildrenDAO childrenDao;
    public UserDAO userDao;
    public MilestoneDAO milestoneDao;
    public TaskCategoryDAO taskCategoryDao;
    public TaskDAO taskDao;
    public TaskResultDAO taskResultDao;
    public TaskCategoryRelativeDAO taskCategoryRelativeDao;

    /**
     * An SQLException is ignored, so every DAO field from the failing call onward stays null and
     * fails later when used.
     */
    public PostDelegate() {
        try {
            postDao = HelperFactory.getHelper().getPostDao();
            postCacheDao = HelperFactory.getHelper().getPostCacheDAO();
            videoDao = HelperFactory.getHelper().getVideoDao();
            photoDao = HelperFactory.getHelper().getPhotoDao();
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            userDao = HelperFactory.getHelper().getUserDao();
            milestoneDao = HelperFactory.getHelper().getMilestoneDao();
            taskCategoryDao = HelperFactory.getHelper().getTaskCategoryDao();
            taskDao = HelperFactory.getHelper().getTaskDao();
            taskCategoryRelativeDao = HelperFactory.getHelper().getTaskCategoryRelativeDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
        } catch (SQLException ignored) {
        }
    }

    /**
     * Media takes precedence over the post type: a milestone post with photos becomes PHOTO. Type
     * 1 dereferences the milestone set by attachMilestone, so a weight event gives
     * MILESTONE_WEIGHT, and an event not listed here gives TEXT. Type 2 gives VIDEO only when
     * attachVideo found a tube object. The codes come from postTypeToCode.
     */
    public final Post.Mode resolvePostMode(Post post, int postTypeCode, boolean hasImages) {
        if (hasImages) {
            return Post.Mode.PHOTO;
        }
        switch (postTypeCode) {
            case 1:
                if (post.getMilestone().getEvent() == Milestone.Event.WEIGHT) {
                    return Post.Mode.MILESTONE_WEIGHT;
                } else if (post.getMilestone().getEvent() == Milestone.Event.HEIGHT) {
                    return Post.Mode.MILESTONE_HEIGHT;
                } else if (post.getMilestone().getEvent() == Milestone.Event.NEWBORN) {
                    return Post.Mode.MILESTONE_NEWBORN;
                }
                return Post.Mode.TEXT;
            case 2:
                if (post.getVideo() != null) {
                    return Post.Mode.VIDEO;
                } else {
                    return Post.Mode.TEXT;
                }

            case 3:
                return Post.Mode.RESULT;

            case 0:
            default:
                return Post.Mode.TEXT;
        }
    }

    /**
     * A JSONException is caught inside, so a missing uuid yields an empty bundle, because the task
     * id is never reached. A task without an id puts 0, since optInt falls back to 0.
     */
    public Bundle bundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("uuid", jsonObject.getString("uuid"));
            if (jsonObject.has("task")) {
                bundle.putInt("task_id", jsonObject.getJSONObject("task").optInt("id"));
            }
        } catch (JSONException ignored) {
        }

        return bundle;
    }

    /**
     * Returns null for an unknown post_type before anything is saved. The id is set first because
     * attachImages deletes photos by post id. attachChild must run before attachTask, whose result
     * takes post.getChildren(). The cache row is written only for a non-null tag and stores the
     * caller's order.
     */
    public Post preparePost(Context context, JSONObject postJSON, @Nullable String cacheTag, int order) throws JSONException, SQLException {

        Integer postTypeCode = postTypeToCode(postJSON.getString("post_type"));
        if (postTypeCode == -1) {
            return null;
        }

        Post post = new Post();
        post.setId(UUID.fromString(postJSON.getString("uuid")));
        post.setContent(postJSON.getString("content"));
        post.setPublished(postJSON.getString("published"));
        post.setNcomm(postJSON.getInt("num_comments"));
        post.setNlike(postJSON.getInt("num_likes"));
        post.setUserLiked(postJSON.getBoolean("user_liked"));
        post.setIsPublic(postJSON.getBoolean("is_public"));
        post.setAllowShare(postJSON.getBoolean("allow_share"));
        post.setAllowWrite(postJSON.getBoolean("allow_write"));
        post.setAllowDelete(postJSON.getBoolean("allow_delete"));
        // allow_abuse is optional; when it is absent the post keeps its default complaint flag.
        if (postJSON.has("allow_abuse")) {
            post.setAllowComplain(postJSON.getBoolean("allow_abuse"));
        }

        attachAuthor(postJSON, post);
        attachChild(postJSON, post);
        attachVideo(postJSON, post);
        boolean hasImages = attachImages(postJSON, post);
        attachMilestone(postJSON, post);
        attachTask(postJSON, post);
        attachForm(postJSON, post, context);
        post.setPostMode(resolvePostMode(post, postTypeCode, hasImages));
        postDao.createOrUpdate(post);

        if (cacheTag != null) {
            PostCache postCache = new PostCache();
            postCache.setCacheTag(cacheTag);
            postCache.setPost(post);
            postCache.setOrder(order);
            postCacheDao.createOrUpdate(postCache);
        }

        return post;
    }

    /**
     * createIfNotExists leaves an existing user with the same id unchanged, so a new username or
     * avatar is not written to the database, although the post still holds the new object.
     */
    public final void attachAuthor(JSONObject postJSON, Post post) throws JSONException, SQLException {
        User user = new User();
        JSONObject authorJSON = postJSON.getJSONObject("author");
        user.setId(authorJSON.getInt("id"));
        user.setUsername(authorJSON.getString("username"));
        user.setUri(authorJSON.getString("uri"));
        user.setGender(authorJSON.getString("gender"));

        if (!authorJSON.isNull("avatar")) {
            JSONObject avatarsJSON = authorJSON.getJSONObject("avatar");
            user.setAvatarSmall(avatarsJSON.getString("60"));
            user.setAvatarMiddle(avatarsJSON.getString("90"));
            user.setAvatarBig(avatarsJSON.getString("260"));
        }

        userDao.createIfNotExists(user);
        post.setUser(user);
    }

    /**
     * Only the first element of children is used, and an empty array throws JSONException.
     * createIfNotExists keeps an existing row, so a child already saved by ChildrenDelegate keeps
     * its fuller record instead of this reduced one marked unknown.
     */
    public final void attachChild(JSONObject postJSON, Post post) throws JSONException, SQLException {
        JSONArray childrenJSON = postJSON.getJSONArray("children");
        JSONObject childJSON = childrenJSON.getJSONObject(0);

        Children children = new Children();
        children.setId(childJSON.getInt("id"));
        children.setName(childJSON.getString("name"));
        children.setGender(childJSON.getString("gender"));
        children.setBirthdate(childJSON.getString("birthdate"));
        children.setDeletedDate(childJSON.getString("deleted_at"));

        if (!childJSON.isNull("avatar")) {
            JSONObject avatarsJSON = childJSON.getJSONObject("avatar");
            children.setAvatarSmall(avatarsJSON.getString("60"));
            children.setAvatarMiddle(avatarsJSON.getString("90"));
            children.setAvatarBig(avatarsJSON.getString("260"));
        }

        children.setUnknown(true);
        childrenDao.createIfNotExists(children);
        post.setChildren(children);
    }

    /**
     * The tube object is optional. The preview value gets "https:" prepended before it is stored.
     */
    public final void attachVideo(JSONObject postJSON, Post post) throws JSONException, SQLException {
        JSONObject tubeObject = postJSON.optJSONObject("tube");
        if (tubeObject != null) {
            Video video = new Video();
            video.setId(tubeObject.getInt("id"));
            video.setUri(tubeObject.getString("link"));
            video.setPreviewUri("https:" + tubeObject.getString("preview"));
            video.setDescr(tubeObject.getString("description"));
            video.setTitle(tubeObject.getString("title"));
            video.setTubeId(tubeObject.getString("tube_id"));
            post.setVideo(video);
            videoDao.createOrUpdate(video);
        }
    }

    /**
     * Stored photos for this post are deleted first, so re-importing a post replaces its photo set
     * rather than adding to it. A media entry that ImageMapper cannot map aborts the post with
     * JSONException. The method returns true once at least one photo has been saved.
     */
    public final boolean attachImages(JSONObject postJSON, Post post) throws JSONException, SQLException {
        boolean hasImages = false;

        photoDao.deleteByPost(post.getId());

        JSONArray mediaJSON = postJSON.optJSONArray("media");
        if (mediaJSON != null) {
            for (int i = 0; i < mediaJSON.length(); i++) {
                JSONObject imageJSON = mediaJSON.getJSONObject(i);
                Image image = ImageMapper.fromJson(imageJSON, imageJSON.optInt("src_width"), imageJSON.optInt("src_height"));
                if (image == null) {
                    throw new JSONException("image is null");
                }
                Photo photo = new Photo();
                photo.setId(imageJSON.getInt("id"));
                photo.setPost(post);
                photo.setImage(image);
                photo.setSlug(imageJSON.optString("slug"));
                photo.setOrder(imageJSON.optInt("order"));
                photoDao.createOrUpdate(photo);
                hasImages = true;
            }
        }

        return hasImages;
    }

    /**
     * Follows the same steps as TaskDelegate.parseTasks for a single task, except that the result
     * is tied to the post's child and is not cached. The categories array is required whenever a
     * task is present.
     */
    public final void attachTask(JSONObject postJSON, Post post) throws SQLException, JSONException {
        JSONObject taskJSON = postJSON.optJSONObject("task");

        if(taskJSON == null){
            return;
        }

        TaskResult taskResult = TaskMapper.taskResult(taskJSON);
        Task task = taskResult.getTask();
        TaskCategory taskMainGroup = task.getTaskMainGroup();
        taskCategoryDao.createOrUpdate(taskMainGroup);
        taskDao.createOrUpdate(task);
        TaskCategoryRelative taskCategoryRelative =
                new TaskCategoryRelative(taskMainGroup, task);
        taskCategoryRelativeDao.createIfNotExists(taskCategoryRelative);

        JSONArray taskCategPrent = taskJSON.getJSONArray("categories");

        for (int t = 0; t < taskCategPrent.length(); t++) {
            TaskCategory categ = TaskMapper.taskCategory(taskCategPrent.getJSONObject(t));
            taskCategoryDao.createOrUpdate(categ);
            TaskCategoryRelative taskCategoryRelative2 = new TaskCategoryRelative(categ, task);
            taskCategoryRelativeDao.createIfNotExists(taskCategoryRelative2);
        }

        taskResult.setChildren(post.getChildren());
        // The object returned by mergeTaskResult, not the freshly mapped one, is what gets saved.
        TaskResult merged = taskResultDao.mergeTaskResult(taskResult);
        taskResultDao.createOrUpdate(merged);
        post.setTask(task);
    }

    public final void attachForm(JSONObject postJSON, Post post, Context context) throws SQLException, JSONException {
        JSONObject formJSON = postJSON.optJSONObject("result");
        if (formJSON == null) {
            return;
        }

        JSONObject profile = formJSON.getJSONObject("profile");

        BaseDaoImpl formsDao = HelperFactory.getHelper().getFormDao();
        Form form = (Form) formsDao.queryForId(profile.optInt("id"));

        String densityName = DisplayUtils.getDensityName(context);

        if (form == null) {
            form = new Form();
            form.setId(profile.getInt("id"));
            form.setProfileName(profile.getString("name"));

            if (profile.getJSONObject("covers") == null) {
                form.setCoverImage("");
            } else {
                // Formatting with the locale from LanguageUtils controls how %d renders the id.
                String coverUrlStringDefaultLocale = String.format(
                        LanguageUtils.getDefaultLocale(),
                        "%s%s%s/%d%s",
                        "https://app.example/",
                        "media/profiles/",
                        densityName,
                        form.getId(),
                        ".jpg");
                form.setCoverImage(coverUrlStringDefaultLocale);
            }
            formsDao.createOrUpdate(form);
        } else {
            form.setProfileName(profile.getString("name"));
            formsDao.createOrUpdate(form);
        }

        post.setForm(form);
    }

    /**
     * The null check treats an event id that Milestone.Event does not know as unsupported, and
     * that aborts the whole post with JSONException. The full milestone JSON is kept as raw text
     * next to the parsed event.
     */
    public final void attachMilestone(JSONObject postJSON, Post post) throws SQLException, JSONException {
        JSONObject milestoneJSON = postJSON.optJSONObject("milestone");
        if (milestoneJSON != null) {
            Milestone.Event event = Milestone.Event.valueOf(milestoneJSON.getJSONObject("event").getInt("id"));
            if (event == null) {
                throw new JSONException("milestone event not supported");
            }
            Milestone milestone = new Milestone();
            milestone.setId(milestoneJSON.getInt("id"));
            milestone.setEvent(event);
            milestone.setRawJson(milestoneJSON.toString());
            milestoneDao.createOrUpdate(milestone);
            post.setMilestone(milestone);
        }
    }

    /**
     * Returns a code that resolvePostMode switches on; -1 makes preparePost skip the post.
     */
    public final Integer postTypeToCode(String type) {
        switch (type) {
            case "post":
                return 0;
            case "milestone":
                return 1;
            case "link":
                return 2;
            case "result":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * A null tag leaves the cache as it is.
     */
    public void clearCache(@Nullable String cacheTag) {
        if (cacheTag != null) {
            postCacheDao.removeByTag(cacheTag);
        }
    }

    /**
     * If startThreadConnection fails, the error is ignored and connection stays null, so the
     * matching endTransaction does nothing.
     */
    public void initTransaction() {
        try {
            connection = postDao.startThreadConnection();
            postDao.setAutoCommit(false);
        } catch (SQLException ignored) {
        }
    }

    /**
     * The order is commit, then release the connection, then restore autocommit. If commit throws,
     * the other two steps are skipped.
     */
    public void endTransaction() {
        if (connection != null) {
            try {
                postDao.commit(connection);
                postDao.endThreadConnection(connection);
                postDao.setAutoCommit(true);
            } catch (SQLException ignored) {
            }
        }
    }

}
