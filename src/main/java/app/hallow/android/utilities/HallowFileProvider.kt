/*
 * FileProvider whose shareable paths come from the provider_paths XML resource.
 */
package app.hallow.android.utilities

import androidx.core.content.FileProvider
import app.hallow.android.R

class HallowFileProvider : FileProvider(R.xml.provider_paths)
