// Stand-in for the Baidu map SDK: the map behind a map view (no map is drawn here). It keeps its
// overlays, info window and status, and calls the app's listeners. No finger touches it here, so no
// map click is ever reported, and performMarkerClick / performInfoWindowClick stand for the user's taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<Overlay>();
    // The SDK's own start: Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public final void hideInfoWindow() {
        infoWindow = null;
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    /**
     * Applied at once, like setMapStatus; Baidu's animateMapStatus moves the map over time.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.apply(status));
    }

    /**
     * The status listener hears only of moves of the centre: the app geocodes the centre when a
     * move finishes and then re-centres on the answer, so a call for the same centre must stay quiet.
     */
    private void moveTo(MapStatus next) {
        MapStatus previous = status;
        status = next;
        if (statusChangeListener != null && !next.target.equals(previous.target)) {
            statusChangeListener.onMapStatusChangeStart(previous);
            statusChangeListener.onMapStatusChange(next);
            statusChangeListener.onMapStatusChangeFinish(next);
        }
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** A tap on a marker of this map; false when no listener took it. */
    public final boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && overlays.contains(marker) && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the info window that is showing; false when none is showing or it has no listener. */
    public final boolean performInfoWindowClick() {
        if (infoWindow == null || infoWindow.listener == null) {
            return false;
        }
        infoWindow.listener.onInfoWindowClick();
        return true;
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {

        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
