/*
 * Supplies ViewPager pages, one per AnnouncementModel in the list given at construction, each
 * showing a title, body text and an optional action button. instantiateItem inflates and fills a
 * page and adds it to the container. destroyItem removes it again, and isViewFromObject ties the
 * two together by using the page view itself as the key. A button tap hands that page's model to
 * the callback passed in.
 */
package com.quadazo.ranchlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quadazo.ranchlife.R;
import com.quadazo.ranchlife.model.AnnouncementModel;
import com.quadazo.ranchlife.ui.CustomFonts.TextViewBold;
import com.quadazo.ranchlife.ui.CustomFonts.TextViewRegular;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten by the constructor, which keeps the caller's list by reference, so later changes
     * to that list show up here once the pager is notified.
     */
    private List<AnnouncementModel> announcementModels = new ArrayList<AnnouncementModel>();

    /**
     * Receives the model of the page whose button was tapped; the click listener calls it with no
     * null check, so it must be set.
     */
    private onAnnouncementButtonClick click;

    public interface onAnnouncementButtonClick{
        public void onButtonClick(AnnouncementModel announcementModels);
    }

    public AnnouncementAdapter(Context context, List<AnnouncementModel> aAnnouncement, onAnnouncementButtonClick aButtonClick) {
        this.mContext = context;
        this.announcementModels = aAnnouncement;
        this.click = aButtonClick;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.raw_announcement_list, container, false);

        final TextViewBold title = itemView.findViewById(R.id.tvAnnouncementTitle);
        final TextViewRegular description = itemView.findViewById(R.id.tvAnnouncementDescription);
        final TextViewBold button = itemView.findViewById(R.id.txtButton);

        title.setText(announcementModels.get(position).getTitle());
        description.setText(announcementModels.get(position).getText());
        // TextUtils.isEmpty treats both a null and an empty target name as no target, and GONE
        // then hides the button so it takes no space and gets no taps.
        if(!TextUtils.isEmpty(announcementModels.get(position).getTargetName())) {
            button.setText(announcementModels.get(position).getTargetName());
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built, so a tap reads whatever model sits
                // at that index in the list when the tap happens.
                click.onButtonClick(announcementModels.get(position));
            }
        });

        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        return announcementModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as gone on
        // notifyDataSetChanged, so all shown pages are destroyed and rebuilt from the current
        // list.
        return POSITION_NONE;
    }
}
