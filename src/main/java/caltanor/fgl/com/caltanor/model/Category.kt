/*
 * Links a Gson-parsed category tree to the cached mixes. Mixes belong to a category when their
 * thumb product's section id equals the category id, and id -1 selects highlighted products
 * instead.
 */
package caltanor.fgl.com.caltanor.model

import androidx.annotation.Keep
import app.catalog.MixCache
import com.google.gson.annotations.SerializedName as c
import com.google.gson.reflect.TypeToken as a
import com.google.gson.Gson as k
import java.io.Serializable
import caltanor.fgl.com.caltanor.model.mixes.Mix
import org.json.JSONArray

@Keep
data class Category(
        val id: Int = 0,
        @c("name")
        val name: String? = null,
        @c("display_name")
        val displayName: String? = null,
        @c("subcategories")
        var subcategories: List<Category>? = null,
        var color: String? = null,
        @c("bulk")
        var isBulk: Boolean = false,
        @c("adult_restricted")
        val adultRestricted: Boolean? = null
) : Serializable {

    /**
     * Each call reads MixCache afresh, so the result follows the cache's current state, and a mix
     * whose thumb product is null never matches.
     */
    fun getMixes(): List<Mix> {
        if (id == -1) {
            return MixCache.instance.currentMixes().filter {
                it.getThumbProduct()?.isHighlight == true
            }
        }
        return MixCache.instance.currentMixes().filter {
            it.getThumbProduct()?.sectionId == id
        }
    }

    fun getSubcategoryById(id: Int): Category? {
        // A null subcategory list gives null, just like no match, and only direct children are
        // searched, not deeper levels.
        val subcategories = this.subcategories ?: return null
        for (subcategory in subcategories) {
            if (subcategory.id == id) {
                return subcategory
            }
        }
        return null;
    }

    companion object {

        fun parseCategories(categories: JSONArray): List<Category> {
            // The local TypeToken subclass keeps the generic List<Category> type available to Gson
            // at runtime.
            class CategoryListType : a<List<Category>>() {}

            val json = k()

            return json.fromJson(categories.toString(), CategoryListType().type)
        }
    }
}
