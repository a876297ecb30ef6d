/*
 * Carries a flipbook's fixed id and name plus a replaceable list of image URLs read from the
 * images_urls key. getFirstImage reads that list on every call, so a later setImages call changes
 * what it returns.
 */
package caltanor.fgl.com.caltanor.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

@Keep
public final class Flipbook implements Serializable {

    private final int id;
    private final String name;
    @SerializedName("images_urls")
    private List<String> images;

    public Flipbook(int id, String name, List<String> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns null both when the list is null and when it is empty, and otherwise the element at
     * index 0; for example [a.jpg, b.jpg] gives a.jpg.
     */
    public final String getFirstImage() {
        List<String> list = this.images;
        return list != null ? CollectionsKt.firstOrNull(list) : null;
    }

    public static final class FlipbookCompanion {
        public FlipbookCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final FlipbookCompanion Companion = new FlipbookCompanion(null);
}
