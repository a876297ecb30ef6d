/*
 * Enum whose only constant, FLIPBOOKS, is matched from the JSON string flipbooks.
 */
package caltanor.fgl.com.caltanor.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Module {
    @SerializedName("flipbooks")
    FLIPBOOKS
}
