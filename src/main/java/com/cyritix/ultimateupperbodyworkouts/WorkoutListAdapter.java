/*
 * Binds the rows of the main workout list, giving each row index its own view type so that row 3
 * inflates a layout with a four-page ViewPager of app promotions while every other row inflates a
 * workout card. Card rows take their image, texts and minutes from the matching WorkoutItem and
 * ask the hosting MainActivity, to which the context is cast, for unlock status and training mode,
 * each compared against the string "t". The static currentPage is shared by the pager's page
 * listener, the fragments' visibility hint, the dot indicator and the fragments' click handler, so
 * the page last selected or made visible decides which dot is lit and which store listing a tap
 * opens. Taps on cards go back to MainActivity through openScreen, unlockItem,
 * unlockWithExercising, openLockedItem and setTrainingMode.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.WorkoutViewHolder> {

    /**
     * Its size sets the row count and fillItem reads items.get(position); row 3 never reads its
     * entry but still counts toward getItemCount.
     */
    private List<WorkoutItem> items;
    private Context context;
    /**
     * Fetched from MainActivity on the first bind of any row and then kept; zero makes locked
     * cards offer a direct unlock, any other value an unlock-by-exercising button that shows this
     * number.
     */
    private int exerciseCount;
    private boolean countLoaded;
    /**
     * Static, so every adapter instance and every MoreAppsFragment reads and writes the same
     * value, and it outlives a rebind of the pager row; setupViewPager restores the pager to it.
     */
    public static int currentPage = 0;

    /**
     * The context has to be a MainActivity, because binding, setupViewPager and the click handlers
     * all cast it.
     */
    public WorkoutListAdapter(Context context, List<WorkoutItem> items) {
        countLoaded = false;
        exerciseCount = 0;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so RecyclerView only hands a holder back to the same row
     * index; inflateViewHolder relies on type 3 meaning the pager row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }
    @Override
    public void onBindViewHolder(WorkoutViewHolder holder, int position) {
        bindItem(holder, position);
    }
    /**
     * Runs on every bind of row 3: builds a fresh MoreAppsPagerAdapter on the activity's fragment
     * manager, jumps to the remembered page and registers a listener that records each newly
     * selected page and repaints the dots.
     */
    public void setupViewPager(final WorkoutViewHolder holder){

        MoreAppsPagerAdapter adapter = new MoreAppsPagerAdapter(((MainActivity)context).getSupportFragmentManager(),context.getApplicationContext());
        holder.pager.setAdapter(adapter);
        // Restores the page held in currentPage, e.g. 2 if the user had swiped to the third page
        // before the row was rebound.
        holder.pager.setCurrentItem(currentPage);

        holder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateDots(holder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is registered after setCurrentItem, so the dots for the restored page are
        // drawn here directly.
        updateDots(holder);

    }
    /**
     * One promotion page; its index travels in the "arg_page" argument, so a fragment restored by
     * the state pager adapter keeps the same page from its arguments.
     */
    public static class MoreAppsFragment extends Fragment {
        public static MoreAppsFragment newInstance(int page) {
            MoreAppsFragment fragment = new MoreAppsFragment();
            Bundle args = new Bundle();
            args.putInt("arg_page", page);
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            Bundle args = getArguments();
            if (isVisibleToUser) {
                currentPage = args.getInt("arg_page");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            int page = args.getInt("arg_page");
            View v;
            // Pages 0, 1 and 2 get their own layout; any other index, 3 included, falls through to
            // the fourth layout.
            if (page == 0) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more_apps_0, null);
            }else if (page == 1) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more_apps_1, null);
            }else if (page == 2) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more_apps_2, null);
            }else{
                v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more_apps_3, null);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = "";
                    String url = "";
                    // The page shown when clicked decides which store listing opens
                    if (currentPage == 0){
                        uri = "market://details?id=com.example.ultimateworkoutnutrition";
                        url = "https://play.google.com/store/apps/details?id=com.example.ultimateworkoutnutrition";
                    } else if (currentPage == 1){
                        uri = "market://details?id=com.example.ultimatelowerbodyworkouts";
                        url = "https://play.google.com/store/apps/details?id=com.example.ultimatelowerbodyworkouts";
                    } else if (currentPage == 2){
                        uri = "market://details?id=com.example.ultimateabandcoreworkouts";
                        url = "https://play.google.com/store/apps/details?id=com.example.ultimateabandcoreworkouts";
                    } else{
                        uri = "market://details?id=com.example.ultimatefullbodyworkouts";
                        url = "https://play.google.com/store/apps/details?id=com.example.ultimatefullbodyworkouts";
                    }
                    // The market: scheme is tried first; when no activity can handle it,
                    // ActivityNotFoundException is caught and the same listing is opened through
                    // the https address instead.
                    try {
                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    }catch (ActivityNotFoundException anfe) {
                        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }



            });
            return v;
        }
    }
    /**
     * Resets all four dots to the plain circle and then lights exactly one; a currentPage outside
     * 0 to 2 lights the fourth. The holder must come from the pager layout, which holds the dot
     * views.
     */
    public void updateDots(WorkoutViewHolder holder){
        holder.dotImage1.setBackgroundResource(R.drawable.circle);
        holder.dotImage2.setBackgroundResource(R.drawable.circle);
        holder.dotImage3.setBackgroundResource(R.drawable.circle);
        holder.dotImage4.setBackgroundResource(R.drawable.circle);
        if (currentPage == 0) {
            holder.dotImage1.setBackgroundResource(R.drawable.circle_on);
        } else if (currentPage == 1) {
            holder.dotImage2.setBackgroundResource(R.drawable.circle_on);
        } else if (currentPage == 2) {
            holder.dotImage3.setBackgroundResource(R.drawable.circle_on);
        } else {
            holder.dotImage4.setBackgroundResource(R.drawable.circle_on);
        }
    }


    /**
     * Caches the exercise count on the first bind of any row, so a count that MainActivity changes
     * later is not seen by this adapter; then sends row 3 to the pager setup and every other row
     * to fillItem.
     */
    public void bindItem(final WorkoutViewHolder holder, final int position) {
        if (!countLoaded){
            exerciseCount = ((MainActivity)context).getExerciseCount();
            countLoaded = true;
        }
        // Row 3 holds the pager with the other apps
        if (position == 3){
            setupViewPager(holder);
        }else {
            fillItem(holder, position);
        }
        // Row 0 hides its container after fillItem made it visible, so the first row's container
        // stays hidden.
        if (position == 0){
            holder.containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets each toggled view to its default before applying the lock, coming-soon and
     * training-mode states, because a rebound holder keeps whatever visibility and alpha the
     * previous bind left.
     */
    public void fillItem(final WorkoutViewHolder holder, final int position){
        final WorkoutItem item = items.get(position);
        Glide.with(context).load(item.getImage()).into(holder.imageView);
        holder.titleText.setText(item.getTitle());
        holder.descriptionText.setText(item.getDescription());
        holder.minutesText.setText(item.getMinutes());
        holder.lastDivider.setVisibility(View.GONE);
        holder.comingSoonLayout.setVisibility(View.GONE);
        // ImageView.setAlpha(int) runs from 0 to 255, so 255 is fully opaque; locked and
        // coming-soon rows lower it to 127 further down.
        holder.imageView.setAlpha(255);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.buttonsLayout.setVisibility(View.VISIBLE);
        holder.installNowLayout.setVisibility(View.GONE);
        holder.minutesLayout.setVisibility(View.VISIBLE);
        holder.switchRowLayout.setVisibility(View.VISIBLE);
        holder.containerLayout.setVisibility(View.VISIBLE);
        // Unlock status comes back as a string and only exactly "t" counts as unlocked; any other
        // string takes the locked branch.
        if (((MainActivity)context).getUnlockStatus(position).equals("t")) {
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            holder.switchRowLayout.setVisibility(View.VISIBLE);
            holder.lockImage.setVisibility(View.GONE);
            holder.unlockLayout.setVisibility(View.GONE);
            // Row 5 hides its mode switch even when unlocked.
            if (position ==5){
                holder.switchRowLayout.setVisibility(View.GONE);
            }
        } else {
            // 127 of 255 draws the image at about half opacity to mark the card as locked.
            holder.imageView.setAlpha(127);
            holder.buttonsLayout.setVisibility(View.GONE);
            holder.switchRowLayout.setVisibility(View.GONE);
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.unlockLayout.setVisibility(View.VISIBLE);
            // With no exercises counted, the button unlocks this row directly through unlockItem,
            // styled with a dumbbell icon on the left, white text and the primary colour; the
            // other three compound drawables are kept as they were.
            if (exerciseCount == 0){
                Drawable dumbell = context.getResources().getDrawable(R.drawable.ic_dumbbell_white_24dp);
                Drawable[] drawables = holder.unlockExerciseButton.getCompoundDrawables();
                holder.unlockExerciseButton.setCompoundDrawablesWithIntrinsicBounds(dumbell, drawables[1], drawables[2], drawables[3]);
                holder.unlockExerciseButton.setTextColor(ContextCompat.getColor(context,R.color.white));
                holder.unlockExerciseButton.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
                holder.unlockExerciseButton.setText(context.getString(R.string.unlock));
                holder.unlockExerciseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity)context).unlockItem(position);
                    }
                });
            }else{
                // Otherwise the label carries the count, e.g. a count of 3 gives the
                // unlock_with_exercising text followed by " (3)", and a tap passes that same count
                // to unlockWithExercising.
                holder.unlockExerciseButton.setText(context.getString(R.string.unlock_with_exercising) + " (" + String.valueOf(exerciseCount) + ")");
                holder.unlockExerciseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity)context).unlockWithExercising(exerciseCount);
                    }
                });
            }
        }
        // Row 5 is shown as "coming soon"
        if (position == 5) {
            // Applied after the lock branch so it overrides it: whatever the unlock status, row 5
            // shows only the divider and the coming-soon panel with a dimmed image.
            holder.lastDivider.setVisibility(View.VISIBLE);
            holder.buttonsLayout.setVisibility(View.GONE);
            holder.installNowLayout.setVisibility(View.GONE);
            holder.comingSoonLayout.setVisibility(View.VISIBLE);
            holder.imageView.setAlpha(127);
            holder.minutesLayout.setVisibility(View.GONE);
            holder.switchRowLayout.setVisibility(View.GONE);
            holder.unlockLayout.setVisibility(View.GONE);
        }
        // Training mode is stored per row as "t" or "f"; in hard mode the hard-minutes value
        // replaces the normal minutes set at the top of this method.
        if (((MainActivity) context).getTrainingMode(position).equals("t")) {
            holder.switchMode.setChecked(true);
            holder.switchModeText.setText(context.getString(R.string.training_mode_hard));
            holder.minutesText.setText(item.getHardMinutes());
        } else {
            holder.switchMode.setChecked(false);
            holder.switchModeText.setText(context.getString(R.string.training_mode_normal));
            holder.minutesText.setText(item.getMinutes());
        }

        // A click listener rather than a checked-change listener, so only user taps write the mode
        // back and the setChecked calls above do not; by the time onClick runs the switch has
        // already toggled, so isChecked gives the new state.
        holder.switchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.switchMode.isChecked()) {
                    holder.switchModeText.setText(context.getString(R.string.training_mode_hard));
                    ((MainActivity) context).setTrainingMode(position,"t");
                    holder.minutesText.setText(item.getHardMinutes());
                } else {
                    holder.switchModeText.setText(context.getString(R.string.training_mode_normal));
                    ((MainActivity) context).setTrainingMode(position,"f");
                    holder.minutesText.setText(item.getMinutes());
                }
            }
        });
        // Tapping the image and tapping the start button both go through openItem, which checks
        // the unlock status again.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(position);
            }
        });
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(position);
            }
        });
        // Only rows 1, 2 and 4 have a guide screen; a tap on any other row does nothing.
        holder.exerciseGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    ((MainActivity) context).openScreen("exercise_guide");
                } else if (position == 2){
                    ((MainActivity) context).openScreen("exercise_guide_bubw");
                }else if (position == 4){
                    ((MainActivity) context).openScreen("exercise_guide_ubhiitw");
                }
            }
        });
    }

    /**
     * Because the view type equals the position, type 3 gets the pager layout and every other row
     * the card layout; attachToRoot is false because RecyclerView adds the view to the parent
     * itself.
     */
    public WorkoutViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if (viewType == 3){
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_menu_more_apps, viewGroup, false);
        }else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_main_menu_list, viewGroup, false);
        }

        return new WorkoutViewHolder(itemView);
    }

    /**
     * Unlocked rows 1, 2 and 4 open their workout screen and unlocked row 3 opens a store listing,
     * app first with a web fallback; other unlocked rows do nothing, and every locked row is
     * handed to openLockedItem.
     */
    public void openItem(int position) {
        if (((MainActivity)context).getUnlockStatus(position).equals("t")) {
            if (position == 1) {
                ((MainActivity) context).openScreen("exercise");
            } else if (position == 2) {
                ((MainActivity) context).openScreen("exercise_bubw");
            } else if (position == 4) {
                ((MainActivity) context).openScreen("exercise_ubhiitw");
            }else if (position == 3) {
                try {
                    // The utm_ query parameters label the source, medium and campaign of the
                    // visit; the https fallback below carries the same ones.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ultimateabandcoreworkouts&utm_source=ultimatelowerbodyworkouts&utm_medium=banner&utm_campaign=Promo")));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.ultimateabandcoreworkouts&utm_source=ultimatelowerbodyworkouts&utm_medium=banner&utm_campaign=Promo")));
                }
            }
        }else{

            ((MainActivity)context).openLockedItem(position);
        }
    }

    /**
     * One holder class serves both layouts: the constructor looks up every id, and any id missing
     * from a row's layout is left null, so card code should only touch card views and pager code
     * only the pager and dots.
     */
    public class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView descriptionText;
        public Button exerciseGuideButton;
        public Button startButton;
        public TextView minutesText;
        public LinearLayout buttonsLayout;
        public LinearLayout comingSoonLayout;
        public LinearLayout installNowLayout;
        public LinearLayout minutesLayout;
        public LinearLayout switchRowLayout;
        public LinearLayout containerLayout;
        public View lastDivider;
        public Switch switchMode;
        public TextView switchModeText;
        public ImageView lockImage;
        public LinearLayout unlockLayout;
        public Button unlockVideoButton;
        public Button unlockExerciseButton;
        public RelativeLayout moreAppsFragment;
        public ViewPager pager;
        public ImageView dotImage1;
        public ImageView dotImage2;
        public ImageView dotImage3;
        public ImageView dotImage4;

        public WorkoutViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
            minutesText = (TextView) view.findViewById(R.id.minutes);
            descriptionText = (TextView) view.findViewById(R.id.description);
            imageView = (ImageView) view.findViewById(R.id.image);
            exerciseGuideButton = (Button) view.findViewById(R.id.exercise_guide);
            startButton = (Button) view.findViewById(R.id.start);
            lastDivider = view.findViewById(R.id.last_horizontal);
            buttonsLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);
            comingSoonLayout = (LinearLayout) view.findViewById(R.id.ll_coming_soon);
            minutesLayout = (LinearLayout) view.findViewById(R.id.ll_minutes);
            installNowLayout = (LinearLayout) view.findViewById(R.id.ll_install_now);
            switchMode = (Switch) view.findViewById(R.id.switch_mode);
            switchModeText = (TextView) view.findViewById(R.id.switch_mode_text);
            switchRowLayout = (LinearLayout) view.findViewById(R.id.ll_switch_row);
            unlockLayout = (LinearLayout) view.findViewById(R.id.ll_unlock);
            unlockVideoButton = (Button) view.findViewById(R.id.unlock_video);
            unlockExerciseButton = (Button) view.findViewById(R.id.unlock_exercise);
            lockImage = (ImageView) view.findViewById(R.id.lock);
            containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
            moreAppsFragment = (RelativeLayout) view.findViewById(R.id.more_apps_fragment);
            pager = (ViewPager) view.findViewById(R.id.pager);
            dotImage1 = (ImageView) view.findViewById(R.id.frag_1);
            dotImage2 = (ImageView) view.findViewById(R.id.frag_2);
            dotImage3 = (ImageView) view.findViewById(R.id.frag_3);
            dotImage4 = (ImageView) view.findViewById(R.id.frag_4);
        }
    }
}
