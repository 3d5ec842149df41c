/*
 * Lays out a list of function entries as ViewPager pages of four slots each, with at most three
 * pages. getCount derives the page count from the list size, instantiateItem inflates a fresh page
 * and fills only the slots whose item exists, and each filled slot reports its list index to the
 * registered OnItemClickListener. Pages are not reused: each is added to the container when
 * created and removed again in destroyItem.
 */
package com.evrobex.mhs2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.bean.ItemFunctionBean;
import com.evrobex.mhs2.interfaces.OnItemClickListener;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

    //上下文
    private Context mcontext;
    /**
     * Read on every page build and count, so it must not be null; entries past index 11 are never
     * shown.
     */
    private List<ItemFunctionBean> mData;

    /**
     * Keeps the passed list by reference, so later changes to it show up in getCount and in pages
     * built afterwards.
     */
    public HomeViewPagerAdapter(Context context, List<ItemFunctionBean> list){
        super();
        mcontext = context;
        mData = list;
    }

    /**
     * Optional; the click handlers read this field at tap time, so a listener set after the pages
     * were built is still used.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Sizes 0 to 4 give one page, 5 to 8 give two, 9 and above give three. Example: 6 items
        // give 2 pages; 13 items give 3 and item 12 is not displayed. The single & evaluates both
        // comparisons but yields the same result as &&.
        return (mData.size() > 4 & mData.size() < 9 ) ? 2 : mData.size() >8 ? 3 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        // A new page view is inflated on every call; nothing is cached across positions.
        view  = View.inflate(mcontext, R.layout.viewpager_home_item, null);

        // Slot n (1 to 4) on page p shows item p * 4 + n - 1 when it exists; example: slot 3 on
        // page 1 shows item 6.
        LinearLayout function1 = (LinearLayout) view.findViewById(R.id.appfunction1);
        ImageView appfunction1Image = (ImageView) view.findViewById(R.id.appfunction1Image);
        TextView appfunction1Text = (TextView) view.findViewById(R.id.appfunction1Text);

        LinearLayout function2 = (LinearLayout) view.findViewById(R.id.appfunction2);
        ImageView appfunction2Image = (ImageView) view.findViewById(R.id.appfunction2Image);
        TextView appfunction2Text = (TextView) view.findViewById(R.id.appfunction2Text);

        LinearLayout function3 = (LinearLayout) view.findViewById(R.id.appfunction3);
        ImageView appfunction3Image = (ImageView) view.findViewById(R.id.appfunction3Image);
        TextView appfunction3Text = (TextView) view.findViewById(R.id.appfunction3Text);

        LinearLayout function4 = (LinearLayout) view.findViewById(R.id.appfunction4);
        ImageView appfunction4Image = (ImageView) view.findViewById(R.id.appfunction4Image);
        TextView appfunction4Text = (TextView) view.findViewById(R.id.appfunction4Text);


        // With an empty list the single page is returned with no slot filled; slots that are not
        // filled keep whatever state the inflated layout gives them.
        if(mData.size() != 0){

            if (position == 0){
                appfunction1Image.setImageResource(mData.get(0).getImage());
                appfunction1Text.setText(mData.get(0).getName());
                function1.setVisibility(View.VISIBLE);
                // Each handler passes a fixed index equal to the item shown, so the callback
                // receives the index into mData rather than the slot number.
                function1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onClick(0);
                        }
                    }
                });

                // Later slots on this page are filled only when the list is long enough; example:
                // with 3 items slots 1 to 3 are filled and slot 4 is left untouched.
                if (mData.size() >= 2){
                    appfunction2Image.setImageResource(mData.get(1).getImage());
                    appfunction2Text.setText(mData.get(1).getName());
                    function2.setVisibility(View.VISIBLE);
                    function2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(1);
                            }
                        }
                    });
                }
                if (mData.size() >= 3) {
                    appfunction3Image.setImageResource(mData.get(2).getImage());
                    appfunction3Text.setText(mData.get(2).getName());
                    function3.setVisibility(View.VISIBLE);
                    function3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(2);
                            }
                        }
                    });
                }
                if (mData.size() >= 4) {
                    appfunction4Image.setImageResource(mData.get(3).getImage());
                    appfunction4Text.setText(mData.get(3).getName());
                    function4.setVisibility(View.VISIBLE);
                    function4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(3);
                            }
                        }
                    });
                }

                // Logged at error level on every build of the first page.
                Log.e("appPagerAdapter","InstantiateItem imageView1 : "+appfunction1Image.getVisibility()+" ");

            }

            // Item 4 is read without a size check; it is in range because getCount returns 2 or
            // more only when the list has more than four items.
            if (position == 1){
                appfunction1Image.setImageResource(mData.get(4).getImage());
                appfunction1Text.setText(mData.get(4).getName());
                function1.setVisibility(View.VISIBLE);
                function1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onClick(4);
                        }
                    }
                });
                // Example: with 6 items this page fills slots 1 and 2 with items 4 and 5.
                if (mData.size() >= 6) {
                    appfunction2Image.setImageResource(mData.get(5).getImage());
                    appfunction2Text.setText(mData.get(5).getName());
                    function2.setVisibility(View.VISIBLE);
                    function2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(5);
                            }
                        }
                    });
                }

                if (mData.size() >= 7) {
                    appfunction3Image.setImageResource(mData.get(6).getImage());
                    appfunction3Text.setText(mData.get(6).getName());
                    function3.setVisibility(View.VISIBLE);
                    function3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(6);
                            }
                        }
                    });
                }

                if (mData.size() >= 8) {
                    appfunction4Image.setImageResource(mData.get(7).getImage());
                    appfunction4Text.setText(mData.get(7).getName());
                    function4.setVisibility(View.VISIBLE);
                    function4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(7);
                            }
                        }
                    });
                }

            }

            // Likewise item 8 exists here, because a third page is only counted for lists longer
            // than eight.
            if (position == 2){
                appfunction1Image.setImageResource(mData.get(8).getImage());
                appfunction1Text.setText(mData.get(8).getName());
                function1.setVisibility(View.VISIBLE);
                function1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onClick(8);
                        }
                    }
                });

                if (mData.size() >= 10) {
                    appfunction2Image.setImageResource(mData.get(9).getImage());
                    appfunction2Text.setText(mData.get(9).getName());
                    function2.setVisibility(View.VISIBLE);
                    function2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(9);
                            }
                        }
                    });
                }

                if (mData.size() >= 11) {
                    appfunction3Image.setImageResource(mData.get(10).getImage());
                    appfunction3Text.setText(mData.get(10).getName());
                    function3.setVisibility(View.VISIBLE);
                    function3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(10);
                            }
                        }
                    });
                }

                // Item 11 is the last entry any page can show.
                if (mData.size() >= 12) {
                    appfunction4Image.setImageResource(mData.get(11).getImage());
                    appfunction4Text.setText(mData.get(11).getName());
                    function4.setVisibility(View.VISIBLE);
                    function4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onClick(11);
                            }
                        }
                    });
                }
            }

        }

        // The page is attached here and the same view is returned as the page key, which
        // isViewFromObject relies on.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the view itself, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key object and the page view are the same
        // instance.
        return view == object;
    }


}
