// Stand-in for the vendor library's Matrix setting keys: the keys the app overrides by name.
package com.makeup.library.common.optimize;

public enum MatrixEnum {
    clicfg_matrix_resource_max_detect_times,
    clicfg_matrix_resource_detect_interval_millis,
    clicfg_matrix_trace_fps_report_threshold,
    clicfg_matrix_trace_fps_time_slice
}
