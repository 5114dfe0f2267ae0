/*
 * Renders one home-page floor as a single block: a title background image that opens the floor's
 * jump link when tapped, with a horizontal RecyclerView of car cards inside. The outer adapter
 * owns one inner SkuAdapter, and bindFloor reloads it with the floor's cars plus a trailing "more"
 * card before attaching it to the holder. Each card holder shows the image, name, prices, corner
 * mark and an optional countdown, and when any countdown ends, onTimeUp rebinds every card. Clicks
 * open links through UrlJumpSchemer and are reported by traceMoreClicked or traceFloorClicked,
 * which pass join points, built from static parts made in the class initializer, to the trace
 * aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.HomeFloorEntity;
import com.dorritro.android.dabaicar.api.model.home.RollSkuEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.dorritro.android.dabaicar.view.CountDownView;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;
import com.lorrora.imageloadhelper.image.ImageParam;

import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RollFloorsAdapter extends SingleDelegateAdapter implements CountDownView.OnTimeUpCallback {
    /**
     * Used for image loading, string lookup, inflating card views and opening links, both here and
     * in the inner holders.
     */
    private Context                  context;
    /**
     * This adapter's inner list of cars. Each bindFloor call replaces its data through setFloor and
     * sets it on the holder, which may be recycled from another floor's adapter.
     */
    private RollFloorsAdapter.SkuAdapter skuAdapter;

    @Override
    protected void bindItem(BaseViewHolder holder, Object floor) {
        // Items handed back by the base adapter must be HomeFloorEntity; any other type fails the
        // cast with a ClassCastException.
        bindFloor(holder, (HomeFloorEntity) floor);
    }

    public RollFloorsAdapter(Context context, HomeFloorEntity entity) {
        // An image type of 1 picks the long layout and any other value the short one; both layouts
        // must contain img_bg and recyclerView, which are looked up in bindFloor and
        // onCreateViewHolder.
        super(context, new SingleLayoutHelper(), entity.getImageType() == 1 ? R.layout.item_home_long_roll_floor : R.layout
                .item_home_short_roll_floor, null);
        // A color of -1 is opaque white; the 10dp top padding is converted to pixels, e.g. 20px at
        // density 2.
        if (getLayoutHelper() instanceof BaseLayoutHelper) {
            ((BaseLayoutHelper) getLayoutHelper()).setBgColor(-1);
            ((BaseLayoutHelper) getLayoutHelper()).setPaddingTop(DensityUtils.dp2px(context, 10));
        }
        this.context = context;
        // Created before setItem, so the inner adapter already exists when the entity is handed to
        // the base adapter.
        skuAdapter = new RollFloorsAdapter.SkuAdapter();
        setItem(entity);
    }

    protected void bindFloor(BaseViewHolder holder, final HomeFloorEntity floor) {
        // The placeholder is shown in img_bg until the floor's title background has loaded.
        ImageParam param = new ImageParam();
        param.setPlaceholder(R.drawable.bg_roll_floor);
        param.setUrl(floor.getTitleBackground());
        ImageLoadHelper.displayImage(context, (ImageView) holder.getView(R.id.img_bg), param);
        // setFloor rebuilds the card list and notifies, and setAdapter then reattaches it to this
        // holder's list.
        skuAdapter.setFloor(floor);
        ((RecyclerView) holder.getView(R.id.recyclerView)).setAdapter(skuAdapter);
        // The whole floor is clickable, but nothing happens when the jump link is null or empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(floor.getApp_jump())) {
                    UrlJumpSchemer.openUrl(context, floor.getApp_jump());
                    traceMoreClicked(floor.getApp_jump(), floor.getFloorIndex());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every floor block from this adapter reports the same fixed view type.
        return 400;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The horizontal layout manager is set once per created holder; later binds only swap the
        // adapter and keep this manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(skuAdapter);
        return holder;
    }

    @Override
    public void onTimeUp(CountDownView countDownView) {
        // Rebinding all cards reruns the countdown setup in SkuHolder.bind, so a card whose
        // countdown has ended is shown again in its current state.
        skuAdapter.notifyDataSetChanged();
    }

    /**
     * Card holder: looks up its views once, then bind refills all of them on every reuse, so
     * nothing from a previous car may be left unset.
     */
    private class SkuHolder extends RecyclerView.ViewHolder {
        private View countDownContainer;
        private ImageView carImage;
        private TextView  carName;
        private TextView  downPayments;
        private TextView  monthlyPrice;
        private ImageView markImage;
        private CountDownView countDown;

        public SkuHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.img_car);
            carName = (TextView) itemView.findViewById(R.id.tv_car_name);
            downPayments = (TextView) itemView.findViewById(R.id.tv_down_payments);
            monthlyPrice = (TextView) itemView.findViewById(R.id.tv_monthly_supply);
            markImage = (ImageView) itemView.findViewById(R.id.img_mark);
            countDown = (CountDownView) itemView.findViewById(R.id.count_down);
            countDownContainer = itemView.findViewById(R.id.container_count_down);
        }

        void bind(final HomeFloorEntity floor, final RollSkuEntity sku, final int position) {
            // The right padding is the base for both sides, so a reused holder never compounds the
            // doubled left: with 8px right padding the first card gets 16px left and every other
            // card 8px.
            int paddingRight = itemView.getPaddingRight();
            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            // the first item gets a double left padding
            if (position == 0) {
                itemView.setPadding(paddingRight * 2, paddingTop, paddingRight, paddingBottom);
            } else {
                itemView.setPadding(paddingRight, paddingTop, paddingRight, paddingBottom);
            }

            ImageParam param = new ImageParam();
            param.setPlaceholder(R.color.bg_roll_floor_sku);
            // The car model image is preferred; the generic image URL is used only when it is null
            // or empty.
            param.setUrl(!TextUtils.isEmpty(sku.getCarModelImage()) ? sku.getCarModelImage() : sku.getImageUrl());
            ImageLoadHelper.displayImage(context, carImage, param);

            carName.setText(sku.getName());
            downPayments.setText(context.getString(R.string.down_payment) + sku.getDown_payment());
            monthlyPrice.setText(context.getString(R.string.time_month_price) + sku.getRental_per_amount());

            countDown.setTag(sku.getName());
            // The callback is cleared and any running countdown stopped first, so a reused view
            // doesn't keep ticking or firing for the car it showed before.
            countDown.setOnTimeUpCallback(null);
            countDown.stopCountDown();
            if (sku.needCountDown()) {
                // The container is shown and this adapter registered for time-up only when
                // startCountDown reports that it started; otherwise it is hidden.
                if (countDown.startCountDown(sku.getCountDown())) {
                    countDownContainer.setVisibility(View.VISIBLE);
                    countDown.setOnTimeUpCallback(RollFloorsAdapter.this);
                } else {
                    countDownContainer.setVisibility(View.GONE);
                }
            } else {
                countDownContainer.setVisibility(View.GONE);
            }

            // Corner mark precedence: the car's own mark, then the floor's mark, else the image is
            // cleared so a reused view shows no stale mark.
            if (!TextUtils.isEmpty(sku.getCarModelCornerMarkImage())) {
                ImageLoadHelper.loadImage(context, sku.getCarModelCornerMarkImage(), markImage);
            } else if (!TextUtils.isEmpty(floor.getCornerMark())) {
                ImageLoadHelper.loadImage(context, floor.getCornerMark(), markImage);
            } else {
                markImage.setImageDrawable(null);
            }

            // The listener is replaced on each bind and captures this bind's car and position for
            // the opened link and the trace.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(sku.getAdUrl())) {
                        UrlJumpSchemer.openUrl(context, sku.getAdUrl());
                        traceFloorClicked(sku.getAdUrl(), floor.getFloorIndex(), position);
                    }
                }
            });
        }
    }

    /**
     * "More" card holder: it reuses SkuHolder's view lookups, but its bind only makes the card
     * open the floor's jump link, ignoring the car and position.
     */
    private class MoreHolder extends SkuHolder {
        public MoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(final HomeFloorEntity floor, RollSkuEntity sku, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(floor.getApp_jump())) {
                        UrlJumpSchemer.openUrl(context, floor.getApp_jump());
                        traceMoreClicked(floor.getApp_jump(), floor.getFloorIndex());
                    }
                }
            });
        }
    }

    private class SkuAdapter extends RecyclerView.Adapter<SkuHolder> {
        /**
         * A single placeholder appended as the last item; its fields are not read, because the
         * last position always gets a MoreHolder, which ignores the car.
         */
        private final RollSkuEntity moreEntity = new RollSkuEntity();
        private final int           skuViewType   = 0;
        private final int           moreViewType  = 1;

        private List<RollSkuEntity> skus          = new LinkedList<>();
        private HomeFloorEntity     floorEntity;

        @Override
        public void onBindViewHolder(SkuHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SkuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        void setFloor(HomeFloorEntity floor) {
            this.floorEntity = floor;
            skus.clear();
            // A null or empty car list still leaves the "more" entry, so the count is at least 1.
            if (floorEntity.getRollSkus() != null && floorEntity.getRollSkus().size() > 0) {
                skus.addAll(floorEntity.getRollSkus());
            }
            skus.add(moreEntity);
            notifyDataSetChanged();
        }

        public SkuHolder createHolder(ViewGroup parent, int viewType) {
            SkuHolder holder;
            switch (viewType) {
                case moreViewType:
                    // Both card layouts are inflated without a parent, so their root layout params
                    // come from the RecyclerView's layout manager.
                    holder = new MoreHolder(View.inflate(context, R.layout.item_roll_floor_more, null));
                    break;
                case skuViewType:
                // Any unrecognized view type falls back to a normal car card.
                default:
                    holder = new SkuHolder(View.inflate(context, R.layout.item_roll_floor_sku, null));
                    break;
            }
            return holder;
        }

        public void bindHolder(SkuHolder holder, int position) {
            // The position indexes skus directly; the last index is the "more" entry.
            holder.bind(floorEntity, skus.get(position), position);
        }

        @Override
        public int getItemCount() {
            return skus.size();
        }

        /**
         * With 3 cars the count is 4, positions 0 to 2 are cars and position 3 is the "more" card.
         */
        @Override
        public int getItemViewType(int position) {
            // the last item is the "more" entry
            return position == getItemCount() - 1 ? moreViewType : skuViewType;
        }
    }

    private static JoinPoint.StaticPart moreClickedPoint = null;
    private static JoinPoint.StaticPart floorClickedPoint = null;

    static {
        // The static fields above are declared with null before this block, so the values assigned
        // here are not overwritten by those initializers.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RollFloorsAdapter.java", RollFloorsAdapter.class);
        // Each static part records the traced method's name, declaring class, parameter types and
        // names once, so every click only builds the runtime join point.
        moreClickedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceMoreClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.RollFloorsAdapter", "java.lang.String:int", "appLink:floorIndex", "", "void"), 91);
        floorClickedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceFloorClicked",
                "com.dorritro.android.dabaicar.ui.adapter.homepage.RollFloorsAdapter", "java.lang.String:int:int", "appLink:floorIndex:index", "", "void"), 97);
    }

    private void traceMoreClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int floorIndex) {
        // The join point carries this adapter as both this and target, with the link and the boxed
        // floor index as arguments.
        JoinPoint joinPoint = Factory.makeJP(moreClickedPoint, this, this, appLink, Conversions.intObject(floorIndex));
        DabaicarGenTraceAspect.getInstance().afterRollFloorsAdapterTraceMoreClicked(joinPoint);
    }

    private void traceFloorClicked(@TraceParamIndex(0) String appLink, @TraceParamIndex(1) int floorIndex, @TraceParamIndex(2) int index) {
        // Three arguments are passed as an Object array: the link, the boxed floor index and the
        // boxed card position.
        JoinPoint joinPoint = Factory.makeJP(floorClickedPoint, this, this, new Object[]{appLink, Conversions.intObject(floorIndex), Conversions.intObject(index)});
        DabaicarGenTraceAspect.getInstance().afterRollFloorsAdapterTraceFloorClicked(joinPoint);
    }
}
