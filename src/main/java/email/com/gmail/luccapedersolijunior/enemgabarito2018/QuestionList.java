/*
 * RecyclerView adapter that draws a list of Question entries. Markers and headings hide the answer
 * area and show their text in qLabel. Numbered questions show the number and five option images,
 * with only the answer's image switched on. Rows alternate between white and the default
 * background by position. A tap on a row goes through ViewHolder.onClick to the listener given to
 * setClickListener, along with the adapter position.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class QuestionList extends RecyclerView.Adapter<QuestionList.ViewHolder> {

    /**
     * The list passed in, not a copy, so additions made to it are seen once the RecyclerView
     * rebinds.
     */
    private List<Question> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    QuestionList(Context context, List<Question> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view for each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Question quest = mData.get(position);

        // Each constructor sets at most one of these flags, so the checks below pick a single
        // heading text.
        if(quest.english || quest.spanish || quest.isLabel)
        {
            holder.qContainer.setVisibility(View.GONE);

            String label = "";

            if(quest.english)
                label = "INGL\u00caS";
            else if(quest.spanish)
                label = "ESPANHOL";
            else if(quest.isLabel)
                label = quest.label;

            holder.qLabel.setText(label);
        }
        else
        {
            // Recycled holders may come from a heading row, so the answer area is shown again and
            // the old label is cleared.
            holder.qContainer.setVisibility(View.VISIBLE);

            holder.qLabel.setText("");

            int qNumber = quest.number;
            int answer = quest.answer;

            // All five options are reset first, so a recycled row never keeps a previous
            // question's marked answer.
            for(int i = 0; i < 5; ++i)
                holder.q[i].setImageResource(R.drawable.navigation_neutral_off);

            // The guard skips answers outside 0 to 4; for example, 23 from the letter "x" lights
            // no option rather than indexing past the array.
            if(answer >= 0 && answer < 5)
                holder.q[answer].setImageResource(R.drawable.navigation_neutral_on);

            // Appending "" turns the number into text; setText with a bare int would treat it as a
            // string resource id.
            holder.qNumber.setText(qNumber + "");
        }

        // Even positions get white; resource 0 clears the background on odd ones, including
        // recycled rows that were white before.
        if(position % 2 == 0)
            holder.qBg.setBackgroundColor(Color.WHITE);
        else
            holder.qBg.setBackgroundResource(0);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout qBg;
        LinearLayout qContainer;
        TextView qLabel;
        ImageView[] q;
        TextView qNumber;

        ViewHolder(View itemView) {
            super(itemView);

            // Slots 0 to 4 hold options A to E, matching the answer index set from the letter
            // offset.
            q = new ImageView[5];


            qBg = itemView.findViewById(R.id.qBg);
            qNumber = itemView.findViewById(R.id.qNumber);
            q[0] = itemView.findViewById(R.id.qA);
            q[1] = itemView.findViewById(R.id.qB);
            q[2] = itemView.findViewById(R.id.qC);
            q[3] = itemView.findViewById(R.id.qD);
            q[4] = itemView.findViewById(R.id.qE);
            qContainer = itemView.findViewById(R.id.qDetails);
            qLabel = itemView.findViewById(R.id.qLabel);

            // The whole row is clickable, not only the option images.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound, and this value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
