/*
 * Robolectric checks that each listed layout has a working generated binding. Data-binding layouts
 * are inflated through DataBindingUtil, which must return the matching BindingImpl class with
 * every View field filled. View-binding layouts are inflated plainly and handed to their class's
 * static bind. A second test gives the generated mapper a view whose tag names another layout,
 * then a view with no tag.
 */
package com.torvirex.fileexplorer

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every generated binding inflates and binds its layout. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Layouts wrapped for data binding. Each needs a generated class named after it plus
     * BindingImpl, or Class.forName throws and the test fails.
     */
    private val dataBound = listOf(
        "activity_home", "activity_splash", "activity_tutorial", "dialog_app_options", "dialog_check_update",
        "dialog_create_folder", "dialog_encrypt_authenticate", "dialog_exit_app", "dialog_extras", "dialog_open_as",
        "dialog_open_file", "dialog_permissions", "dialog_question", "dialog_rate", "dialog_singleedittext",
        "item_header", "item_horizontal_view", "item_recent", "item_vertical_view", "item_viewpager",
        "nav_body_main", "nav_header_main"
    )
    /**
     * Layouts with plain view binding, whose generated class exposes a static bind(View).
     */
    private val viewBound = listOf(
        "dialog_ftp_login", "dialog_twoedittexts", "fragment_ftp", "fragment_sheet_cloud", "item_ads_native",
        "item_category_child", "item_category_parent", "item_internal_storage_home", "item_recent_parent", "main_frag"
    )

    /**
     * Example: "item_recent_parent" becomes "ItemRecentParent".
     */
    private fun camel(layout: String) = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        for (layout in dataBound) {
            // getIdentifier gives 0 for an unknown name, so a misspelt entry fails at inflation.
            val id = activity.resources.getIdentifier(layout, "layout", activity.packageName)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false)
            val type = Class.forName("com.torvirex.fileexplorer.databinding.${camel(layout)}BindingImpl")
            assertEquals(layout, type, binding.javaClass)
            // The View fields are declared on the generated superclass, not on the Impl, which is
            // why type.superclass is read.
            for (field in type.superclass.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("$layout.${field.name}", field.get(binding))
            }
        }
        for (layout in viewBound) {
            val id = activity.resources.getIdentifier(layout, "layout", activity.packageName)
            val view = inflater.inflate(id, parent, false)
            val type = Class.forName("com.torvirex.fileexplorer.databinding.${camel(layout)}Binding")
            // bind is static, so invoke is given null as its target.
            assertNotNull(layout, type.getMethod("bind", View::class.java).invoke(null, view))
        }
    }

    @Test
    fun aLayoutWhoseRootTagDoesNotMatchIsRefused() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val view = FrameLayout(activity).apply { tag = "layout/other_0" }
        val mapper = DataBinderMapperImpl()
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.item_recent) }
        view.tag = null
        // Without any tag, the mapper cannot match the layout and throws.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.item_recent) }
        // A tag of the form layout/<name>_0 maps back to that layout's id.
        assertEquals(R.layout.item_recent, mapper.getLayoutId("layout/item_recent_0"))
    }
}
