/*
 * Static helpers that start a Glide load into an ImageView. Each method builds one request from a
 * Context, a source (String url, Uri or drawable resource id) and options, then calls into(). The
 * options are an optional placeholder or error drawable, memory and disk cache settings, an
 * optional RoundedCorners or CircleCrop transformation, and sometimes a fixed override size. No
 * state is shared between calls, so each call is independent and the methods can be called in any
 * order.
 */
package com.talravex.lyapp.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 描述 Glide图片加载工具类
 */
public class GlideUtils {

    /**
     * 正常显示图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // No options are set, so Glide's default memory and disk caching apply, and no placeholder
        // or error drawable is shown.
        Glide.with(context).load(url).into(imageView) ;

    }

    /**
     * 图片显示时有占位图
     * 占位图，就是先用一个默认图片暂时填充加载的图片位置。等图片加载成功后，再将图片显示出来。
     *
     * @param context
     * @param url
     * @param resID
     * @param imageView
     */
    public static void loadImage(Context context, String url, int resID, ImageView imageView) {

        // The same resID serves as both placeholder and error drawable, so the view shows it while
        // loading and keeps it if the load fails. Memory and disk caching are both off, so every
        // call fetches the url again.
        Glide.with(context)
                .load(url)
                //设置占位图
                .placeholder(resID)
                //错误图
                .error(resID)
                //跳过内存缓存
                .skipMemoryCache(true)
                //不缓存硬盘
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }

    /**
     * Uri 占位显示
     *
     * @param context
     * @param uri
     * @param resID
     * @param imageView
     */
    public static void loadImage(Context context, Uri uri, int resID, ImageView imageView) {
        // Uri version of the placeholder load, with the same settings: resID as placeholder and
        // error drawable, and no memory or disk caching.
        Glide.with(context)
                .load(uri)
                .placeholder(resID)
                .error(resID)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }








    /**
     * 根据URL，同时指定占位图和是否使用内存缓存。
     * 根据Url 加载图片 支持缓存和占位图
     *
     * @param cacheable 是否使用内存缓存
     */
    public static void loadImage(Context context, String url, int resID, ImageView imageView,
                                 boolean cacheable) {

        // The flag is inverted: cacheable=true gives skipMemoryCache(false), and cacheable=false
        // gives skipMemoryCache(true). Disk caching stays NONE either way, so the flag only
        // controls reuse from memory.
        Glide.with(context)
                .load(url)
                .placeholder(resID)
                .error(resID)
                .skipMemoryCache(!cacheable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }


    /**
     * 根据URI加载,同时设置占位图
     * 根据Uri 加载图片 支持缓存和占位图
     *
     * @param cacheable 是否使用内存缓存
     */
    public static void loadImage(Context context, Uri uri, int resID, ImageView imageView, boolean cacheable) {
        // Uri version of the cacheable load, with the same inversion: cacheable=false skips the
        // memory cache, and the disk cache is always off.
        Glide.with(context)
                .load(uri)
                .placeholder(resID)
                .error(resID)
                .skipMemoryCache(!cacheable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


    /**
     * 根据资源资源加载图片允许设置默认图
     */
    public static void loadImage(Context context, int resID, int defaultResID, ImageView imageView) {

        // The image comes from a drawable resource id. defaultResID covers both the loading state
        // and a failed load, and both caches are off.
        Glide.with(context)
                .load(resID)
                .placeholder(defaultResID)
                .error(defaultResID)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 根据资源加载图片，默认使用一个错误图片resID
     * 根据资源加载图片，同时要加载一个默认图片
     * 如果图片获取失败，就会显示错误默图
     *
     */
    public static void loadImageResource(Context context, int resID, ImageView imageView) {
        // The same resID is both the source and the error drawable, so a failed load falls back to
        // that same image. DiskCacheStrategy.ALL stores both the original and the transformed data
        // on disk.
        RequestOptions requestOptions = new RequestOptions()
                .error(resID)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // apply() merges the prepared options into this request before into() starts the load.
        Glide
                .with(context)
                .load(resID)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 根据url加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loadImageCircularFile(Context context, String url, final ImageView imageView,
                                             int radius, int erroResID) {

        //圆角
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(radius))
                .error(erroResID)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // RoundedCorners takes its radius in pixels. Only an error drawable is set, with no
        // placeholder. Both caches are off here, unlike loadImageCircular, which caches everything
        // on disk.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 根据url加载圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loadImageCircular(Context context, String url, final ImageView imageView,
                                         int radius, int erroResID) {
        // The same rounded-corner load as loadImageCircularFile, but with default memory caching
        // and DiskCacheStrategy.ALL.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(radius)) // 圆角
                .error(erroResID)
                .diskCacheStrategy(DiskCacheStrategy.ALL);// 全部缓存

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 根据url加载圆形图片
     */
    public static void loadRoundImage(Context context, String url, final ImageView imageView, int defaultRes) {

        // The static bitmapTransform() factory creates options that already hold the CircleCrop
        // transformation. defaultRes is shown if the load fails.
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 根据url加载圆形图片
     */
    public static void loadRoundImage(Context context, String url, final ImageView imageView) {

        // Same circular load as the overload above, but with no error drawable set.
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 根据资源加载圆角图片 加载资源文件，
     *
     * @param context
     * @param resId
     * @param imageView
     * @param radius
     */
    public static void loadImageCircularResource(Context context, int resId, final ImageView imageView, int radius) {
        // skipMemoryCache(false) keeps memory caching on while the disk cache is off. No error
        // drawable is set.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(radius))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载圆形图片
     * @param context
     * @param defaultResID
     * @param url
     * @param imageView
     */
    public static void loadImageRound(Context context, int defaultResID ,String url ,final ImageView imageView,int size){
        // Circular crop with defaultResID as the error drawable, and with memory and disk caching
        // both off.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .error(defaultResID)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // override(size,size) asks Glide for a square target, so size=100 loads a 100×100 pixel
        // image that CircleCrop then cuts to a circle.
        Glide.with(context)
                .load(url)
                .override(size,size)
                //传入RequestOptions对象
                .apply(options)
                .into(imageView);

    }


    /**
     * 加载圆形图片
     */
    public static void loadImageRound(Context context, String url, final ImageView imageView,int size){
        // Same square circular load as the overload above, but with no error drawable.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // The override size is set on the request before apply() merges in the options.
        Glide.with(context)
                .load(url)
                .override(size,size)
                .apply(options)
                .into(imageView);

    }




    /**
     * 加载圆角图片
     * @param context
     * @param defaultResID
     * @param url
     * @param imageView
     */
    public static void loadImageCorner(Context context, int defaultResID ,String url ,final ImageView imageView){
        // The corner radius is fixed at 20 pixels. No cache options are set, so Glide's default
        // caching applies.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(20))
                .error(defaultResID) ;

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView);

    }
}
