// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// photos/upload, which keeps the uploaded file under a new slug that users/update (photo_slug,
// background_slug) and the other operations then name.
package example.app.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class PhotosApi {

    private PhotosApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("POST", "photos/upload", call -> upload(s, call));
    }

    // POST photos/upload: multipart, the file in part "qqfile", the token as "Authorization: Bearer".
    // Answer: {"photo_slug":...,"photo_uri":...}, of which PhotoUploadOperation reads the slug.
    private static Object upload(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Call.Upload file = call.files.get("qqfile");
        if (file == null || file.data.length == 0) throw ApiError.invalid("qqfile", "required");
        Store.Photo photo = s.newPhoto(user, file.fileName, file.contentType, file.data);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
            if (image != null) {
                photo.width = image.getWidth();
                photo.height = image.getHeight();
            }
        } catch (IOException ignored) {
            // not an image the JDK reads: its size stays unknown (0)
        }
        return Json.obj("photo_slug", photo.slug, "photo_uri", Store.photoUrl(photo.slug, "original"));
    }
}
