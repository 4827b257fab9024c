/*
 * Builds the home screen's category grid as an outer adapter with a single row, and that row's
 * view holder hosts a nested RecyclerView. On each bind the holder builds the category entries
 * from string and drawable resources. It hands them to a new inner adapter laid out by a
 * four-column GridLayoutManager. Both holders use the Context captured in onCreateViewHolder, so
 * binding depends on creation having run first. A tap on any child cell goes back through the
 * OnClickCategory passed to the outer constructor, carrying that cell's ETypeCategory.
 */
package com.torvirex.fileexplorer.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.databinding.ItemCategoryChildBinding
import com.torvirex.fileexplorer.databinding.ItemCategoryParentBinding
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.myinterface.OnCustomClickListener
import mylibsutil.util.UtilLib

class CategoryParentAdapter(val onClickCategory: OnClickCategory) : RecyclerView.Adapter<CategoryParentAdapter.CategoryViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and null until the first holder is created; while
     * null, bindData does nothing and listCategory returns null.
     */
    private var mContext: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_parent, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bindData()
    }

    /**
     * Always one row, because the whole category grid lives in that row's nested RecyclerView;
     * that is also why onBindViewHolder ignores position.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Implemented by the host to react to a tapped category, receiving the ETypeCategory of that
     * cell.
     */
    interface OnClickCategory {
        fun onClickCategory(typeCategory: ETypeCategory)
    }

    inner class CategoryViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemCategoryParentBinding

        init {
            binding = ItemCategoryParentBinding.bind(view)
        }

        /**
         * A new child adapter is created on every bind, so the list is rebuilt from resources each
         * time. The non-null assertion holds because listCategory only returns null when mContext
         * is null, which this let block already rules out.
         */
        fun bindData() {
            mContext?.let { context ->
                val categoryChildAdapter = CategoryChildAdapter(listCategory()!!)
                // Four columns, so the eight entries from listCategory fill two rows of four.
                val gridLayoutManager = GridLayoutManager(context, 4)
                binding.rcvCategory.apply {
                    layoutManager = gridLayoutManager
                    adapter = categoryChildAdapter
                    setHasFixedSize(true)
                }
            }
        }

        /**
         * Returns eight entries in a fixed order, from image through app manager, each pairing a
         * drawable, a localized label and its ETypeCategory; returns null when no Context has been
         * captured yet.
         */
        fun listCategory(): List<CategoryModel>? {
            return mContext?.run {
                listOf(
                    getString(R.string.text_category_image).let {
                        CategoryModel(
                            R.drawable.ic_category_image,
                            it,
                            ETypeCategory.IMAGE
                        )
                    },
                    getString(R.string.text_category_video).let {
                        CategoryModel(
                            R.drawable.ic_category_video,
                            it,
                            ETypeCategory.VIDEO
                        )
                    },
                    getString(R.string.text_category_document).let {
                        CategoryModel(
                            R.drawable.ic_category_document,
                            it,
                            ETypeCategory.DOCUMENT
                        )
                    },
                    getString(R.string.text_category_zip).let {
                        CategoryModel(
                            R.drawable.ic_category_zip,
                            it,
                            ETypeCategory.ZIP
                        )
                    },
                    getString(R.string.text_category_music).let {
                        CategoryModel(
                            R.drawable.ic_category_music,
                            it,
                            ETypeCategory.AUDIO
                        )
                    },
                    getString(R.string.text_category_apk).let {
                        CategoryModel(
                            R.drawable.ic_category_apk,
                            it,
                            ETypeCategory.APK
                        )
                    },
                    getString(R.string.text_category_download).let {
                        CategoryModel(
                            R.drawable.ic_category_download,
                            it,
                            ETypeCategory.DOWNLOAD
                        )
                    },
                    getString(R.string.apps).let {
                        CategoryModel(
                            R.drawable.ic_app_manager,
                            it,
                            ETypeCategory.APP_MANAGER
                        )
                    }
                )
            }
        }
    }

    /**
     * Declared inner so its view holders can reach the outer onClickCategory callback; it only
     * reads the list it is given.
     */
    inner class CategoryChildAdapter(private val listCategory: List<CategoryModel>) :
        RecyclerView.Adapter<CategoryChildAdapter.CategoryChildViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChildViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_child, parent, false)
            return CategoryChildViewHolder(view)
        }

        override fun onBindViewHolder(holder: CategoryChildViewHolder, position: Int) {
            // Indexes the list by the holder's layoutPosition rather than by the position
            // parameter.
            holder.bindData(listCategory[holder.layoutPosition])
        }

        override fun getItemCount(): Int {
            return listCategory.size
        }

        inner class CategoryChildViewHolder(private val view: View) :
            RecyclerView.ViewHolder(view) {
            private val binding: ItemCategoryChildBinding

            init {
                binding = ItemCategoryChildBinding.bind(view)
                // The icon is sized once when the holder is created, not on each bind.
                Utils.resizeView(binding.imgIcon, 96)
            }

            fun bindData(category: CategoryModel) {
                binding.imgIcon.setBackgroundResource(category.icon)
                binding.txtName.text = category.name
                // The listener is registered again on every bind, so a recycled cell reports the
                // category it shows now, not the one it was first bound to.
                UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(binding.lnRoot, object : OnCustomClickListener {
                    override fun OnCustomClick(view: View, event: MotionEvent) {
                        onClickCategory.onClickCategory(category.typeCategory)
                    }
                })
            }

        }
    }
}
