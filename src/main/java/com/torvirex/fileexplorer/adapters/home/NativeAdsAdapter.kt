/*
 * Supplies exactly one row, which binds a native ad into its lnAds container. The row is hidden
 * before each request, and afterwards only the ad listener's callbacks change its visibility, so
 * an empty slot takes no space in the home list.
 */
package com.torvirex.fileexplorer.adapters.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.CustomLayoutAdvanced
import com.torvirex.fileexplorer.base.KeyAds
import com.torvirex.fileexplorer.databinding.ItemAdsNativeBinding
import lib.bazookastudio.admanager.AdManager
import mylibsutil.AdSizeAdvanced
import mylibsutil.myinterface.AdNetworks
import mylibsutil.myinterface.OnAdsListener

/** The home list's native ad row: shown when an ad fills it, hidden when none does. */
class NativeAdsAdapter(private val activity: Activity) : RecyclerView.Adapter<NativeAdsAdapter.AdViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ads_native, parent, false)
        return AdViewHolder(view, ItemAdsNativeBinding.bind(view))
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val binding = holder.binding
        val row = holder.itemView
        // The row starts GONE on every bind, so a recycled row from an earlier fill stays hidden
        // until this request loads.
        row.visibility = View.GONE
        // Passes one view per network plus the 300 dp size and the ad key; the listener shows the
        // row when an ad loads and hides it when loading fails.
        AdManager.getInstance().createAdvancedAndAddView(
            activity, binding.lnAds,
            CustomLayoutAdvanced.getAdMobView300dp(activity),
            CustomLayoutAdvanced.getFacebookView300dp(activity),
            AdSizeAdvanced.HEIGHT_300DP,
            object : OnAdsListener() {
                override fun OnLoaded(network: AdNetworks) {
                    row.visibility = View.VISIBLE
                }

                override fun OnLoadFail() {
                    row.visibility = View.GONE
                }
            }, KeyAds.KEY_ADMOB_ADVANCED
        )
    }

    override fun getItemCount() = 1

    /**
     * The single row always reports id 0.
     */
    override fun getItemId(position: Int) = 0L

    class AdViewHolder(view: View, val binding: ItemAdsNativeBinding) : RecyclerView.ViewHolder(view)
}
