package com.gt.planet.delegate.home.other;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.hotelRoomDetailResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.commonApiUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Screen for one shop's detail: binds comment, hotel room and discount lists, each built by one of
 * the adapter factories below.
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    @BindView(R.id.content)
    RelativeLayout content;
    private View view;

    MemberInfoResultBean Memberbean;
    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<>();

    private PopupWindows popupCars = null;
    /**
     * 星星ID
     */
    private int[] starId = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> ImageBeanList = new ArrayList<>();
    private int mTotal = 0;

    //-------------------------评论适配器------------------------
    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> EvaluateFinishAdapter;
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    ArrayList<String> selectedImages = new ArrayList<>();

    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity> createMenuCommentAdapter() {
        return new CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity>(getActivity(), R.layout.item_comment_shop) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.CommentPageEntity.RecordsEntity bean, int position) {

                ImageView image = holder.getView(R.id.image);

                // Anonymous comments get a random avatar from DemoData.users, index 0 to 3, so
                // that array needs at least four entries. A new pick is made on every bind, so the
                // avatar can change when the row is rebound.
                if (bean.isAnonymous()) {
                    Random random = new Random();
                    int integer = random.nextInt(4);
                    Glide.with(getContext()).load(DemoData.users[integer]).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
                } else {
                    Glide.with(getContext()).load(bean.getWxMemberImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
                }

                holder.setText(R.id.user, bean.getWxMemberName());

                holder.setText(R.id.time, CommonMethod.stampToDate(bean.getCreateTime(), "yyyy-MM-dd"));

                // The score is rounded up before stars are lit, so a score of 3.2 or 3.5 lights
                // four stars and a score of 0 lights none.
                double number = Math.ceil(bean.getScore());//整数
                // Only scores below 6 repaint the five star views.
                if ((bean.getScore() - 1) < starId.length) {
                    for (int i = 1; i < starId.length + 1; i++) {
                        if (i <= number) {
                            holder.setBackgroundRes(starId[i - 1], R.drawable.star_true);
                        } else {
                            holder.setBackgroundRes(starId[i - 1], R.drawable.star_false);
                        }
                    }
                }

                // A null comment body hides the text view. An empty string is still set as text.
                if (bean.getContent() == null) {
                    holder.setVisible(R.id.content, false);
                } else {
                    holder.setText(R.id.content, bean.getContent());
                }
                // Both a null reply and an empty reply hide the reply text and its companion view
                // "san". Both are shown together only when there is reply text.
                if (bean.getReplyContent() != null) {
                    if ("".equalsIgnoreCase(bean.getReplyContent())) {
                        holder.setVisible(R.id.answer, false);
                        holder.setVisible(R.id.san, false);
                    } else {
                        holder.setVisible(R.id.answer, true);
                        holder.setVisible(R.id.san, true);
                        holder.setText(R.id.answer, String.format("商家回复：%s", bean.getReplyContent()));
                    }
                } else {
                    holder.setVisible(R.id.answer, false);
                    holder.setVisible(R.id.san, false);
                }

                holder.setText(R.id.shop_name, "消费门店：" + bean.getShopName());

                if (bean.getLabelList() != null) {
                    if (bean.getLabelList().size() == 0) {
                        holder.setVisible(R.id.RecyclerView, false);
                    } else {
                        holder.setVisible(R.id.RecyclerView, true);
                        RecyclerView RecyclerView = holder.getView(R.id.RecyclerView);
                        RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                        // This three-column grid replaces the linear manager set just above, so
                        // the grid is the layout that takes effect.
                        RecyclerView.setLayoutManager(setMediaLayoutManager(3));
                        EvaluateFinishlabelAdapter.addAll(bean.getLabelList());
                        RecyclerView.setAdapter(EvaluateFinishlabelAdapter);
                    }
                }

                if (bean.getImageList() != null) {
                    if (bean.getImageList().size() == 0) {
                        holder.setVisible(R.id.mediaRecyclerView, false);
                    } else {
                        holder.setVisible(R.id.mediaRecyclerView, true);
                        RecyclerView mediaRecyclerView = holder.getView(R.id.mediaRecyclerView);
                        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                        for (int i = 0; i < bean.getImageList().size(); i++) {
                            selectedImages.add(bean.getImageList().get(i).getImage());
                        }
                        // The adapter is given the full image count, not the number of cells
                        // shown, so the third cell can report the total.
                        EvaluateFinishAdapter = EvaluateFinishAdapter(bean.getImageList().size());
                        mediaRecyclerView.setLayoutManager(setMediaLayoutManager(3));

                        /**
                         *  最多显示3张
                         */
                        List<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> mDataList = new ArrayList<>();
                        // At most the first three images become cells. With five images there are
                        // three cells and the last one reads "共5张".
                        if (bean.getImageList().size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                mDataList.add(bean.getImageList().get(i));
                            }
                        } else {
                            for (int i = 0; i < bean.getImageList().size(); i++) {
                                mDataList.add(bean.getImageList().get(i));

                            }
                        }

                        EvaluateFinishAdapter.addAll(mDataList);
                        mediaRecyclerView.setAdapter(EvaluateFinishAdapter);

                        EvaluateFinishAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewHolder itemHolder, int position1, Object itemData) {

                                // The viewer list is rebuilt from ImageBeanList at this row's
                                // position. ImageBeanList must therefore hold the same records, in
                                // the same order, as this adapter. The tapped cell index becomes
                                // the viewer's starting image.
                                selectedImages.clear();
                                for (int i = 0; i < ImageBeanList.get(position).getImageList().size(); i++) {
                                    selectedImages.add(ImageBeanList.get(position).getImageList().get(i).getImage());
                                }

                                // An empty list opens nothing.
                                if (selectedImages.size() != 0) {
                                    String[] ss = selectedImages.toArray(new String[selectedImages.size()]);
                                    imageBrower(position1, ss);
                                }

                            }
                        });
                    }
                }


            }
        };
    }
    /**
     * 打开图片浏览
     *
     * @param position 默认的选择位置
     * @param urls     图片网址
     */
    private void imageBrower(int position, String[] urls) {
        // Opens ImagePagerActivity with the URL array and the index of the image to show first.
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity> EvaluateFinishAdapter(int size) {

        return new CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.CommentPageEntity.RecordsEntity.ImageListEntity bean, int position) {

                holder.setImage(R.id.media_item, bean.getImage());

                // Only the third cell, position 2, shows the "共N张" badge. With fewer than three
                // images no badge appears.
                if (position == 2) {
                    holder.setVisible(R.id.number, true);
                    holder.setText(R.id.number, String.format("共%s张", String.valueOf(size)));
                } else {
                    holder.setVisible(R.id.number, false);
                }

            }
        };

    }

    private CommonAdapter<String> EvaluateFinishlabelAdapter() {

        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.item, s);
            }
        };

    }


    /**
     * Grid layout manager with count columns, used for both label and image lists.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager(int count) {
        return new  MyGridLayoutManager(getContext(),count);
    }


    //------------------------------酒店适配器-----------------------------

    private CommonAdapter<MemberInfoResultBean.roomDetailListEntity> HotelAdapter;

    private CommonAdapter<MemberInfoResultBean.roomListEntity> createHotelAdapter() {
        return new CommonAdapter<MemberInfoResultBean.roomListEntity>(getActivity(), R.layout.item_hotel) {
            @Override
            protected void convert(final ViewHolder holder, MemberInfoResultBean.roomListEntity bean, int position) {
                if (bean == null) {
                    return;
                }

                // The trailing blank view is set only when the list has more than SHOW_ITEM_NUM
                // rows. Then only the row at mTotal - 1 shows it.
                if (mTotal > SHOW_ITEM_NUM) {
                    if (position == mTotal - 1) {
                        holder.setVisible(R.id.last_blank, true);
                    } else {
                        holder.setVisible(R.id.last_blank, false);
                    }
                }

                ImageView hotelHead = holder.getView(R.id.hotel_head);
                final ImageView yellowDown = holder.getView(R.id.yellow_down);
                // Glide is called only while the delegate still has a context, since the view can
                // be bound or clicked after detaching.
                if (getContext() != null) {
                    Glide.with(getContext()).load(bean.getImage())
                            .apply(new RequestOptions().placeholder(R.drawable.hotel_no_picture).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(hotelHead);
                }

                holder.setText(R.id.hotel_name, bean.getName());
                holder.setText(R.id.hotel_time, String.format("可预订数：%s", String.valueOf(bean.getNumber())));
                holder.setText(R.id.hotel_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getMinPrice())));

                final RecyclerView mRecyclerView = holder.getView(R.id.recyclerView_hotel);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Each hotel row gets its own room adapter sized to its room list. The field holds
                // only the most recently bound one.
                HotelAdapter = HotelAdapter(bean.getRoomDetailList().size());
                // Nested scrolling is off so the inner room list scrolls with the outer page.
                mRecyclerView.setNestedScrollingEnabled(false);
                HotelAdapter.addAll(bean.getRoomDetailList());
                mRecyclerView.setAdapter(HotelAdapter);

                //展开或收起房间列表
                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        // The arrow is chosen from the visibility before the toggle. An open list
                        // shows right_yellow as it closes, and a closed list shows yellow_down as
                        // it opens.
                        if (getContext() != null) {
                            Glide.with(getContext())
                                    .load(mRecyclerView.getVisibility() == View.VISIBLE ? R.drawable.right_yellow : R.drawable.yellow_down)
                                    .into(yellowDown);
                        }
                        // This flips the room list. The next line then reads the new state, so
                        // line10 ends up shown exactly when the list is shown.
                        holder.setVisible(R.id.recyclerView_hotel, mRecyclerView.getVisibility() != View.VISIBLE);
                        holder.setVisible(R.id.line10, mRecyclerView.getVisibility() == View.VISIBLE);
                    }
                });
            }
        };
    }

    private CommonAdapter<MemberInfoResultBean.roomDetailListEntity> HotelAdapter(final int size) {
        return new CommonAdapter<MemberInfoResultBean.roomDetailListEntity>(_mActivity, R.layout.item_hotel_room) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.roomDetailListEntity bean, int position) {
                // The divider "line5" is hidden on the last room, where position equals size - 1.
                holder.setVisible(R.id.line5, position == size - 1 ? false : true);

                holder.setText(R.id.hotel_message_name, bean.getName());

                holder.setText(R.id.hotel_message_cancel, bean.isCancelable() ? "可取消" : "不可取消");//是否可取消

                holder.setText(R.id.hotel_message_breakfast, bean.isContainBreakfast() ? "含早" : "不含早");//含早

                holder.setText(R.id.hotel_cart, String.format("%s专属", bean.getActivityName()));//专属会员

                final TextView textView = holder.getView(R.id.hotel_order);

                // Booking is enabled only when the room is bookable and has a non-blank URL.
                // Otherwise the button is grey, reads "已满" and ignores taps.
                if (bean.isBookStatus() && !StringUtils.isSpace(bean.getUrl())) {
                    textView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner_solid_yellow));
                    textView.setText("预订");
                    textView.setEnabled(true);
                } else {
                    textView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.corner_solid_gray));
                    textView.setText("已满");
                    textView.setEnabled(false);
                }
                holder.setText(R.id.hotel_message_old_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getOriginalPrice())));
                holder.setText(R.id.hotel_message_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                TextView price = holder.getView(R.id.hotel_message_old_price);
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线


                holder.setOnClickListener(R.id.hotel_order, new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {

                        // Rooms with an activity open their URL in the H5 page. Others open the
                        // hotel popup keyed by the activity id, cast to int.
                        if (bean.isHasActivity()) {
                            commonApiUtil.goH5Common2(getActivity(), bean.getUrl(), "1");
                        } else {
                            initPopupHotelWindow((int) bean.getActivityId());
                        }
                    }
                });

                // Tapping the room image and tapping its content area both load the same room
                // detail.
                holder.setOnClickListener(R.id.bg_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRoomData(bean.getRoomTypeId(), bean);
                    }
                });


                holder.setOnClickListener(R.id.bg_image_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRoomData(bean.getRoomTypeId(), bean);
                    }
                });
            }
        };
    }


    public void getRoomData(long roomtypeid, final MemberInfoResultBean.roomDetailListEntity bean) {
        // The same sorted map feeds both the request body and the signature, so both see identical
        // keys in the same order.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("roomTypeId", roomtypeid);
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        StarHttp.getService().HotelRoomDetail(sign, body)
                .compose(ResultTransformer.<hotelRoomDetailResultBean>transformer(0))
                .as(AutoDispose.<hotelRoomDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<hotelRoomDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(hotelRoomDetailResultBean bean1) {
                        if (bean1 == null) return;
                        // The room popup opens only on API 21 and above. On older devices a
                        // successful response shows nothing.
                        if (Build.VERSION.SDK_INT >= 21) {
                            initPopupHotel(bean1, bean);
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }


    private CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity> createMenuServeAdapter() {
        return new CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity>(getActivity(), R.layout.item_discount) {
            // Html.FROM_HTML_MODE_COMPACT used below needs API 24, hence this requirement on
            // convert.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.DisCountPageBean.RecordsEntity bean, final int position) {
                if (bean == null) {
                    return;
                }


                // Type 1 shows the first icon. Every other type, including 2, shows the second.
                if (bean.getDiscountType() == 1) {
                    holder.setVisible(R.id.icon_image, true);
                    holder.setVisible(R.id.icon_image2, false);
                } else {

                    holder.setVisible(R.id.icon_image, false);
                    holder.setVisible(R.id.icon_image2, true);
                }


                holder.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // For type 2, the URL opened is read from Memberbean's records at
                                // this position, not from the bound item. The check skips the tap
                                // when the discount page is null or the position is past its
                                // records.
                                if (bean.getDiscountType() == 2) {
                                    if (bean.getStarMallUrl() != null && !(Memberbean.getDiscountPage() == null || position >= Memberbean.getDiscountPage().getRecords().size())) {
                                        String url = Memberbean.getDiscountPage().getRecords().get(position).getStarMallUrl();
                                        commonApiUtil.goH5Web(getActivity(), url, "商品详情", "3");//商品详情
                                    }
                                } else if (bean.getDiscountType() == 1) {
                                    // For type 1, the popup is built and shown at the bottom only
                                    // if it exists and is not already showing, so repeated taps do
                                    // not stack it.
                                    initPopupCars(2);
                                    if (popupCars != null && !popupCars.isShowing()) {
                                        popupCars.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                    }
                                }
                            }
                        }
                );


                // A blank or whitespace-only image URL falls back to the bg_null drawable.
                if (!StringUtils.isSpace(bean.getImage())) {
                    holder.setImage(R.id.image, bean.getImage());
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_null);
                    holder.setImage(R.id.image, drawable);
                }

                holder.setText(R.id.cotent, Html.fromHtml(bean.getName(), Html.FROM_HTML_MODE_COMPACT));

                TextView tvSize = holder.getView(R.id.cotent_size);
                // A null size or a "-" size hides the text with INVISIBLE, so the row keeps its
                // layout space.
                if (bean.getSize() == null) {
                    tvSize.setVisibility(View.INVISIBLE);
                } else {
                    if ("-".equalsIgnoreCase(bean.getSize())) {
                        tvSize.setVisibility(View.INVISIBLE);
                    } else {
                        tvSize.setVisibility(View.VISIBLE);
                        holder.setText(R.id.cotent_size, bean.getSize());
                    }
                }
                holder.setText(R.id.discount_price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getDiscountPrice())));
                holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(bean.getOriginalPrice())));
                TextView price = holder.getView(R.id.price);
                // The original price is struck through next to the discounted price. This call
                // replaces the paint's other flags.
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            }
        };
    }
}
