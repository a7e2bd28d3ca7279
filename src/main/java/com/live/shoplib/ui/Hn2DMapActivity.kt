/*
 * Shows a shop's position on a 2D AMap map next to the user's own location, with the shop's icon,
 * address and name taken from the launch intent. The static launcher packs five strings as extras,
 * which are read lazily on first use. On creation the saved state is forwarded to the map view,
 * and the map is then set up with this class as its LocationSource, so the map calls activate to
 * start a location client and deactivate to stop it. Location fixes arrive in onLocationChanged,
 * which on its first call places the marker, centres the camera and shows the distance.
 */
package com.live.shoplib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.AMapOptions
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.hn.library.base.BaseActivity
import com.hn.library.global.HnUrl
import com.hn.library.utils.HnLogUtils
import com.live.shoplib.R
import com.live.shoplib.widget.DistanceUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_2d_map.*

class Hn2DMapActivity : BaseActivity(), AMapLocationListener, LocationSource {
    companion object {
        fun launcher(context: Context, icon: String, ads: String, name: String, lat: String, lng: String) {
            context.startActivity(
                    Intent(context, Hn2DMapActivity::class.java)
                            .putExtra("icon", icon)
                            .putExtra("ads", ads)
                            .putExtra("name", name)
                            .putExtra("lat", lat)
                            .putExtra("lng", lng)
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_2d_map
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        // The map view must receive onCreate before initMapView reads its map.
        mMapView.onCreate(savedInstanceState)
        initMapView()
        initListener()
        initView()
    }

    override fun getInitData() {

    }

    private fun initView() {
        // Each view is filled only when its extra is present and non-empty, otherwise the layout's
        // default stays.
        icon.let {
            if (!icon.isNullOrEmpty())
                fivAvatar.setImageURI(HnUrl.setImageUri(icon))
        }
        ads.let{if (!ads.isNullOrEmpty()) tvLoc.text = ads }
        name.let { if (!name.isNullOrEmpty()) tvName.text = name }
    }

    private fun initListener() {
        rlBack.setOnClickListener { finish() }
    }

    private fun initMapView() {
        // The map object is fetched once and reused if this runs again.
        if (aMap == null) {
            aMap = mMapView.map
        }

        if (aMap != null) {
            val settings = aMap!!.uiSettings //实例化UiSettings类
            aMap!!.setLocationSource(this) //设置定位监听

            settings.isMyLocationButtonEnabled = true

            aMap!!.moveCamera(CameraUpdateFactory.zoomTo(19f))
            aMap!!.setLocationSource(this) /// 设置定位监听
            aMap!!.setMyLocationEnabled(true)
            uiSettings = aMap!!.uiSettings //实例化UiSettings类对象
            uiSettings!!.isMyLocationButtonEnabled = false //隐藏默认定位按钮
            uiSettings!!.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER) //改变缩放控件的位置
        }

        val myLocationStyle: MyLocationStyle //初始化定位蓝点样式类
        myLocationStyle = MyLocationStyle()
        // Follow mode without recentring keeps the camera where onLocationChanged puts it on the
        // shop; the blue dot itself is hidden.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER)
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(false)
        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.setMyLocationEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        // The client may already be null here if deactivate ran first.
        mlocationClient?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    // Each extra is read on first access; a missing extra yields null.
    private val icon by lazy { intent.getStringExtra("icon") }
    private val ads by lazy { intent.getStringExtra("ads") }
    private val name by lazy { intent.getStringExtra("name") }
    private val lat by lazy { intent.getStringExtra("lat") }
    private val lng by lazy { intent.getStringExtra("lng") }

    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mlocationClient: AMapLocationClient? = null

    private var aMap: AMap? = null
    private var uiSettings: UiSettings? = null
    private var isFirst = true


    // The isFirst flag limits the marker, camera move and distance text to the first callback,
    // whether or not that fix succeeded; a failed first fix means no distance is ever shown.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                mListener!!.onLocationChanged(amapLocation) // 显示系统小蓝点
                HnLogUtils.e("AmapErr", "定位成功")
                if (isFirst){
                    //计算距离
                    val distance = DistanceUtil.getDistance(lng, lat, "${amapLocation.longitude}", "${amapLocation.latitude}")
                    tvDistance.text = "距您${distance}米"
                }
            } else {
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                HnLogUtils.e("AmapErr", errText)
            }
        }


        // Runs even when the fix failed or no listener is set, so the shop marker appears on the
        // first callback of any kind.
        if (isFirst){
            //实例化LatLng类
            val latlng = LatLng(lat.toDouble(), lng.toDouble())

            //实例化MarkerOptions,设置marker属性
            //设置marker经纬度
            aMap!!.addMarker(
                    MarkerOptions()
                            .position(latlng))
            aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(latlng))
        }


        isFirst = false
    }

    // Nulling the client lets the next activate build a fresh one with its options.
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null
    }

    // The map calls this when my-location is enabled; a client is built only if none exists, so a
    // repeated call just replaces the listener.
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听

            mlocationClient!!.setLocationListener(this)


            //设置为高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)


            // 获取权限后开始定位
            RxPermissions(this).request(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(object : io.reactivex.functions.Consumer<Boolean> {
                        override fun accept(t: Boolean?) {
                            if (t!!) {
                                mlocationClient!!.startLocation()
                            }
                        }
                    })
        }
    }
}
