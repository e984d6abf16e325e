package app.data.file

import kotlin.coroutines.CoroutineContext
import vg.C_2
import vg.l_2
import zf.g0_2

/**
 * Generic [FileDataSource] implementation for a file system, rooted at [basePath].
 */
class FileSystemDataSource(
    private val fileSystem: l_2,
    private val coroutineContext: CoroutineContext = g0_2.a(),
    private val basePath: C_2 = l_2.c_4.q("trikot_data_source")
) : FileDataSource
