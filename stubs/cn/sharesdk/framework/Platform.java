/*
 * Stand-in for ShareSDK's Platform: a share target known by its name ("Wechat", "QZone",
 * "WechatMoments", ...), with the ShareParams that a share sends to it.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What a share sends: its text and images. */
    public static class ShareParams {
        private String text;
        private String[] imageArray;
        private String imageUrl;

        public void setText(String text) {
            this.text = text;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
