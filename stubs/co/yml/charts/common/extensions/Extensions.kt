/*
 * Stands in for the one extension the app uses from the YCharts library (co.yml:ycharts), which no
 * registry here serves: isNotNull, imported by CertificateViewModel and the update-course form.
 */
package co.yml.charts.common.extensions

/** True when the receiver is not null. */
fun Any?.isNotNull(): Boolean = this != null
