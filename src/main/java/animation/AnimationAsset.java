/*
 * Enumerates animation assets, each tied to the JSON file name that loads it.
 */
package animation;

public enum AnimationAsset {
    AR_HAND_ANIM("ar_hand_anim.json");

    private String fileName;


    AnimationAsset(String fileName) {
        this.fileName = fileName;
    }


    public String getFileName() {
        return fileName;
    }
}
