/*
 * Shows a list of images full screen in a ViewPager, one zoomable PhotoView per image, starting at
 * the page passed in the intent. Each page selection starts a worker thread that downloads the
 * file through Glide and posts it back to the view. A page with both a small and a full URL shows
 * the small one first, then the full one. Finished pages are recorded in loadedPosition, so a
 * revisit fetches the full image at once and skips the loading dialog; tapping closes the screen
 * and a long press offers to save the last loaded URL.
 */
package com.sylaza.driver.seller.ui.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylaza.bean.ImageInfoBean;
import com.sylaza.bean.ImageListBean;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.adapter.ViewsViewPagerAdapter;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.utils.DebugLog;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.sylaza.driver.seller.utils.DownLoadImageService;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图展示的ViewPage
 */

public class BigImageViewPageActivity extends TitleBaseActivity {
    private ViewPager viewPager;
    private RequestManager requestManager;
    /**
     * Indexed by page, in the same order as viewList; both are filled once in setViewList.
     */
    private List<PhotoView> imgList = new ArrayList<>();
    private ArrayList<View> viewList = new ArrayList<>();
    private TextView pageCount;
    private List<ImageInfoBean> infoBeanList;
    private int position;
    /**
     * Synchronized because loader threads add to it while the UI thread reads it.
     */
    private List<Integer> loadedPosition = Collections.synchronizedList( new ArrayList<Integer>() );
    /**
     * Written by each loader thread with the URL it is fetching; the save action reads whatever
     * was written last.
     */
    String currentUrl;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_big_img );
        initView();
        initData();
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing below is set, so the pager gets no pages.
        if( bundle == null ) { return; }
        ImageListBean imageListBean;
        Serializable bean = getIntent().getExtras().getSerializable( "bean" );
        // Any other extra leaves infoBeanList null and position 0.
        if( bean instanceof ImageListBean ) {
            imageListBean = (ImageListBean) bean;
            infoBeanList = imageListBean.getImageInfoList();
            position = imageListBean.getPosition();
        }
        requestManager = Glide.with( activity );
    }

    private void initView() {
        hideTitleBar();
        // Needs infoBeanList from initIntent, so initIntent has to run before initView; builds one
        // page view per image.
        setViewList();
        pageCount = (TextView) findViewById( R.id.big_img_view_page_text );
        viewPager = (ViewPager) findViewById( R.id.big_img_viewpager );
    }

    @Override
    public PanelInfo getPanelInfo() {
        return PanelInfo.ID_BIGIMAGE;
    }

    private void initData() {
        ViewsViewPagerAdapter adapter = new ViewsViewPagerAdapter( viewList );
        viewPager.setAdapter( adapter );

        viewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {
                // Reset so that a long image on the previous page does not block the new page's
                // drawable.
                isToLong = false;
                loadImgByPosition( position );
            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }
        } );
        viewPager.setCurrentItem( position );

        // For position 0 the pager is already on that item and reports no selection, so the first
        // page is loaded directly here.
        loadImgByPosition( position );
    }

    private void loadImgByPosition( int position ) {
        // Stored in the field, the most recently selected page; the loader thread takes it when it
        // starts and keeps to that page.
        this.position = position;
        // The dialog is shown only for pages that have never finished loading.
        if( !isLoaded( position ) ) {
            showLoadingDialog( this );
        }
        loadImage();
        // Page index 2 of 7 images shows "3/7".
        pageCount.setText( ( position + 1 ) + "/" + getCount() );
    }


    /**
     * 加载完成，主要说明已经加载过了，下一次可以直接加载本地版本
     */
    private void loadComplete( final PhotoView photoView, int position ) {
        if( !loadedPosition.contains( position ) ) {
            loadedPosition.add( position );
        }
        // Called on the loader thread, so the dialog is hidden through the view's UI-thread queue.
        photoView.post( new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog( BigImageViewPageActivity.this );
            }
        } );
    }

    private boolean isLoaded( int position ) {
        return loadedPosition.contains( position );
    }

    private void loadImage() {
        final int position = this.position;
        new Thread( new Runnable() {
            @Override
            public void run() {
                DebugLog.d( "loadImage" );
                // First pass: a page already loaded asks for the full URL; otherwise it asks for
                // the small URL if the bean has one.
                String url = BigImageViewPageActivity.this.getImage( position, isLoaded( position ) );
                currentUrl = url;
                final PhotoView photoView = imgList.get( position );
                // Integer.MIN_VALUE is Glide's original-size value, so the file is fetched
                // unscaled; get() blocks this worker thread until the file is on disk.
                FutureTarget<File> target = requestManager.load( url ).downloadOnly( Integer.MIN_VALUE, Integer.MIN_VALUE );
                File file = null;
                try {
                    file = target.get();
                    loadUnknown( file.getAbsolutePath(), photoView );

                    // Second pass, on a first visit with both URLs: the small image is replaced by
                    // the full one. On a later visit isLoaded is true, the first pass already took
                    // the full URL, and this block is skipped.
                    if( isNeedLoadBig( position ) && !isLoaded( position ) ) {
                        url = BigImageViewPageActivity.this.getImage( position, true );
                        currentUrl = url;
                        target = requestManager.load( url ).downloadOnly( Integer.MIN_VALUE, Integer.MIN_VALUE );
                        file = target.get();
                        loadUnknown( file.getAbsolutePath(), photoView );
                    }

                    // Recording the page here is what makes the next visit go straight to the full
                    // image.
                    BigImageViewPageActivity.this.loadComplete( photoView, position );
                } catch( InterruptedException | ExecutionException e ) {
                    e.printStackTrace();
                    // A failed download ends the loading as a failed decode does.
                    photoView.post( new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog( BigImageViewPageActivity.this );
                        }
                    } );
                }
            }
        } ).start();
    }

    private void loadUnknown( final String path, final PhotoView photoView ) {
        photoView.post( new Runnable() {
            @Override
            public void run() {
                // GIFs go straight into the view; other images go through a per-page target so
                // setImage can apply long-image scaling.
                if( ImageUtils.isGIF( path ) ) {
                    requestManager.load( path )
                            .asGif()
                            .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                            .error( R.color.background )
                            .into( photoView );
                } else {
                    requestManager.load( path )
                            .error( R.color.background )
                            .into( simpleTarget( imgList.indexOf( photoView ) ) );
                }
            }
        } );
    }

    /**
     * Set by setImage when height exceeds five times width: for 400×2500, 2500 > 2000 gives true.
     * While it is true, a later drawable, such as the full image after the small one, is not
     * applied until a page change resets it.
     */
    boolean isToLong = false;

    /**
     * A target of its own for each load, so the drawable goes to the page it was loaded for and a
     * load for another page does not cancel it.
     */
    SimpleTarget simpleTarget( final int position ) {
        return new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady( GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation ) {
                // The dialog is hidden on every result, whether or not the drawable is applied.
                hideLoadingDialog( BigImageViewPageActivity.this );
                if( !isToLong )
                    setImage( resource, position );
            }

            @Override
            public void onLoadFailed( Exception e, Drawable errorDrawable ) {
                hideLoadingDialog( BigImageViewPageActivity.this );
                super.onLoadFailed( e, errorDrawable );
            }
        };
    }

    private String getImage( int position, boolean cut ) {
        String url = null;
        // Null when the list is missing or the position is past its end.
        if( infoBeanList != null && position < infoBeanList.size() ) {
            ImageInfoBean bean = infoBeanList.get( position );
            // With cut false the small URL wins when present; with cut true, or with no small URL,
            // the full URL is returned.
            if( bean.getSmallImageurl() != null && !cut ) {
                url = bean.getSmallImageurl();
            } else {
                url = bean.getImageUrl();
            }
        }
        return url;
    }

    private boolean isNeedLoadBig( int position ) {
        boolean need = false;
        if( infoBeanList != null && position < infoBeanList.size() ) {
            ImageInfoBean bean = infoBeanList.get( position );
            // Both URLs must be present; with only one there is nothing to upgrade to.
            if( bean.getSmallImageurl() != null && bean.getImageUrl() != null ) {
                need = true;
            }
        }
        DebugLog.d( "isNeedLoadBig " + need );
        return need;
    }

    private int getCount() {
        // Needs infoBeanList set; setViewList checks it before calling this.
        return infoBeanList.size();
    }

    @NonNull
    private void setImage( GlideDrawable resource, int position ) {

        // The position comes from the caller: the page the drawable was loaded for.
        final PhotoView photoView = imgList.get( position );
        photoView.setImageDrawable( resource );
        int height = resource.getIntrinsicHeight();
        int width = resource.getIntrinsicWidth();
        isToLong = height > width * 5;

        if( ImageUtils.isLongImg( height, width ) ) {
            // Fits the image width to the screen and doubles it: a 1080 screen and a 540 image
            // give 2, a start scale of 4 and a maximum of 8.
            float widthScale = ScreenUtil.getScreenWidth() * 1f / resource.getIntrinsicWidth();
            float scale = widthScale * 2;
            // Raised before setScale so the starting scale lies within the allowed range; the
            // default set in setViewList is 4.
            photoView.setMaximumScale( scale * 2 );
            // Animates the zoom with focus at x = half the image width, y = 0.
            photoView.setScale( scale, resource.getIntrinsicWidth() / 2, 0, true );
        }
    }

    private void setViewList() {
        if( infoBeanList == null ) {
            return;
        }
        for( int i = 0; i < getCount(); i++ ) {
            // Inflated against the root view for layout parameters but not attached; the pager
            // adapter adds it.
            View view = LayoutInflater.from( BigImageViewPageActivity.this ).inflate( R.layout.hjs_gossip_viewpage_image_layout, (ViewGroup)
                    getRootView(), false );
            viewList.add( view );

            PhotoView photoView = (PhotoView) view.findViewById( R.id.gossip_viewpage_img );
            photoView.setMaximumScale( 4 );
            photoView.setOnPhotoTapListener( new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap( View view, float x, float y ) {
                    // A single tap on the image closes the viewer.
                    finish();
                }
            } );
            photoView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick( View v ) {
                    List<String> nameList = new ArrayList<>();
                    nameList.add( "保存图片" );
                    // The long press counts as handled only when the dialog was created.
                    return DialogUtil.showListDialog( BigImageViewPageActivity.this, nameList, new OnItemClickListener() {
                        @Override
                        public void onItemClick( DialogPlus dialog, Object item, View view, int position ) {
                            // Before any load has set a URL, the choice does nothing and the
                            // dialog stays open.
                            if( TextUtils.isEmpty( currentUrl ) ) {
                                return;
                            }
                            dialog.dismiss();
                            DownLoadImageService downLoadImageService = new DownLoadImageService(
                                    activity, currentUrl );
                            // The save runs on its own thread with the URL read at the click.
                            new Thread( downLoadImageService ).start();
                        }
                    } ) != null;
                }
            } );


            imgList.add( photoView );
        }
    }
}
