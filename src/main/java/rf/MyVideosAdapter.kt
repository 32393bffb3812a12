/*
 * Shows a list of videos, each row with a title and four actions. Delete passes the video's id.
 * The two share buttons pass title, URL and bundle id, with true for the WhatsApp one. Download
 * passes the same three. The listener is optional, so taps before setListener do nothing.
 */
package rf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.grow.MyVideosModel.MyVideo

class MyVideosAdapter : RecyclerView.Adapter<MyVideosAdapter.ViewHolder>() {

    interface AdapterListener {
        fun onDeleteClick(videoId: String)
        fun onShareClick(shareWhatsApp: Boolean, title: String?, url: String?, bundleId: String?)
        fun onDownloadClick(title: String?, url: String?, bundleId: String?)
        fun getTutorId(): Int?
    }

    private val videos = ArrayList<MyVideo>()
    private var listener: AdapterListener? = null

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    /** toClear replaces the videos shown; otherwise the page is added after them. */
    fun setVideos(list: List<MyVideo>, toClear: Boolean) {
        // For example, 10 shown videos plus a 10-item page gives 20 with toClear false, or 10 with
        // toClear true.
        if (toClear) videos.clear()
        videos.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        videos.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_video, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videos[position]
        holder.itemView.findViewById<TextView>(R.id.tv_video_title).text = video.title
        // Views are looked up and handlers rebound on every bind, because the ViewHolder keeps no
        // references. Each handler captures this position's video, so a recycled row acts on its
        // new video.
        holder.itemView.findViewById<View>(R.id.tv_delete).setOnClickListener { listener?.onDeleteClick(video.id) }
        holder.itemView.findViewById<View>(R.id.tv_share_whatsapp).setOnClickListener {
            listener?.onShareClick(true, video.title, video.url, video.bundleId)
        }
        holder.itemView.findViewById<View>(R.id.tv_share).setOnClickListener {
            listener?.onShareClick(false, video.title, video.url, video.bundleId)
        }
        holder.itemView.findViewById<View>(R.id.tv_download).setOnClickListener {
            listener?.onDownloadClick(video.title, video.url, video.bundleId)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
