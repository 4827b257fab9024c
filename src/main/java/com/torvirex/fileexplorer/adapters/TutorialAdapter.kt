/*
 * Supplies tutorial pages to a RecyclerView. setData replaces the whole list and redraws it.
 * onCreateViewHolder inflates a data-bound page, and the holder's init scales its picture and
 * spacer to the screen width once. onBindViewHolder fills in the image, title and content and
 * wires the buttons to onClickView. Each page's isEnd flag chooses between the start button and
 * the skip/next row, and clicks do nothing while onClickView is null.
 */
package com.torvirex.fileexplorer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.database.models.IntroTutorial
import com.torvirex.fileexplorer.databinding.ItemViewpagerBinding
import mylibsutil.util.ExtraUtils

class TutorialAdapter(private var mContext: Context) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {
    /**
     * Owned by the adapter: setData copies items in, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private val listTutorial: ArrayList<IntroTutorial> = ArrayList()

    var onClickView: OnClickView? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(item: List<IntroTutorial>) {
        listTutorial.clear()
        listTutorial.addAll(item)
        // Redraws every item, because the new list may differ at any position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Replaces the constructor context with the parent's, which later serves the image and
        // string lookups in onBindViewHolder.
        mContext = parent.context
        val binding =
            DataBindingUtil.inflate<ItemViewpagerBinding>(
                LayoutInflater.from(mContext),
                R.layout.item_viewpager,
                parent, false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ExtraUtils.displayImage(mContext, holder.binding.ivPicture, listTutorial[position].image)
        // title and content hold string resource IDs, resolved here through the current context.
        holder.binding.tvTitle.text = mContext.getString(listTutorial[position].title)
        holder.binding.tvContent.text = mContext.getString(listTutorial[position].content)

        // Both branches set both views because a recycled holder keeps the visibility from the
        // page it showed before.
        if (listTutorial[position].isEnd) {
            holder.binding.tvStart.visibility = View.VISIBLE
            holder.binding.llBtn.visibility = View.GONE
        } else {
            holder.binding.tvStart.visibility = View.GONE
            holder.binding.llBtn.visibility = View.VISIBLE
        }

        // Listeners are reassigned on every bind and pass no position, so the receiver must track
        // the current page itself.
        holder.binding.tvSkip.setOnClickListener {
            onClickView?.onClickSkip()
        }

        holder.binding.tvNext.setOnClickListener {
            onClickView?.onClickNext()
        }
        holder.binding.tvStart.setOnClickListener {
            onClickView?.onClickStart()
        }
    }

    override fun getItemCount(): Int {
        return listTutorial.size
    }

    inner class ViewHolder(val binding: ItemViewpagerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Runs once per holder rather than per bind, since the size depends only on screen
            // width.
            resizeView(binding.ivPicture, 1000)
            resizeView(binding.viewSpace, 1080, 100)

        }
    }

    interface OnClickView {
        fun onClickSkip()

        fun onClickNext()
        fun onClickStart()
    }

    // Scales sizes from a 1080px-wide design to the screen width; a zero height keeps the view square.
    private fun resizeView(view: View, designWidth: Int, designHeight: Int = 0) {
        val width = Resources.getSystem().displayMetrics.widthPixels * designWidth / 1080
        // For a 720px screen, viewSpace gets 720×1080/1080 = 720 wide and 100×720/1080 = 66 high
        // with integer division, while ivPicture becomes 720×1000/1080 = 666 square.
        val height = if (designHeight == 0) width else designHeight * width / designWidth
        // The layout params are changed in place while the view is not yet attached, so the new
        // size applies at its first layout.
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }
}
