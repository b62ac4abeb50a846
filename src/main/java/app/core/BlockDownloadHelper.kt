/*
 * Splits a download into one to four byte ranges, records how much of each range is already on
 * disk, and later joins the range files into one destination file. splitBlocks, which uses
 * blockCount, must run first: it sets existingLength on each BlockSpec and adds it into the
 * MultiSpec. mergeBlocks takes that ordered list, appends every block after the first and deletes
 * those blocks' files.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.spec.BlockSpec
import com.bilibili.lib.okdownloader.internal.spec.MultiSpec
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.OverlappingFileLockException

class BlockDownloadHelper {
    companion object {
        // 根据文件大小决定分块数：0-10MB 1块，10-30MB 2块，30-80MB 3块，>=80MB 4块
        fun blockCount(fileSize: Long): Int {
            if (fileSize <= 0L) return 1 // 大小<=0 时使用1块
            if (fileSize < 10L * 1024 * 1024) return 1     // <10MB
            if (fileSize < 30L * 1024 * 1024) return 2   // 10MB - 30MB
            if (fileSize < 80L * 1024 * 1024) return 3 // 30MB - 80MB
            return 4                                      // >=80MB
        }

        fun splitBlocks(multiSpec: MultiSpec): List<BlockSpec> {
            val totalSize = if (multiSpec.totalSize != 0L) multiSpec.totalSize else multiSpec.downloaded
            val blockCounts = blockCount(totalSize)

            // Integer division leaves the remainder to the last block: 25,000,001 bytes gives two
            // blocks of 12,500,000, and the last one ends at 25,000,001.
            val blockSize = totalSize / blockCounts

            val blockList = ArrayList<BlockSpec>()
            for (i in 0 until blockCounts) {
                val start = i * blockSize
                val end = if (i == blockCounts - 1) totalSize else (i + 1) * blockSize - 1
                // Blocks before the last have an inclusive end and a length of end-start+1. The
                // last block ends at totalSize with a length of end-start, so 20 MiB gives two
                // blocks of 10,485,760.
                val blockSpec = BlockSpec(multiSpec, start, end, i, String.format("%s.block%d", multiSpec.fileName, i), end - start + (if (i < blockCounts - 1) 1 else 0))

                if (blockSpec.targetFile.exists()) {
                    blockSpec.existingLength = blockSpec.targetFile.length()
                } else if (blockSpec.sourceFile.exists()) {
                    // 分块文件不存在时取源文件的大小
                    blockSpec.existingLength = blockSpec.sourceFile.length()
                } else {
                    blockSpec.existingLength = 0L
                }
                // Adds onto any existingLength the MultiSpec already held instead of resetting it.
                multiSpec.existingLength = multiSpec.existingLength + blockSpec.existingLength
                blockList.add(blockSpec)
            }
            return blockList
        }


        fun mergeBlocks(blockList: List<BlockSpec>, destFile: File): Boolean {
            /* 合并文件方法
             * destFile目标文件
             * blockList块文件列表
             */
            val buffer = ByteArray(32 * 1024) // 缓冲区
            // Declared outside the try so that finally can close it; "rwd" mode makes each content
            // write reach storage synchronously.
            var mergedFile: RandomAccessFile? = null
            try {
                // 打开随机访问文件
                val file = RandomAccessFile(destFile, "rwd")
                mergedFile = file

                // Writing starts at blockList[0].totalSize and block 0 is never copied, so its
                // bytes must already sit at the front of destFile; an empty list throws here.
                file.seek(blockList[0].totalSize)
                try {
                    // The returned lock is not checked, and a lock already held within this JVM is
                    // ignored.
                    file.channel.tryLock()
                } catch (ignore: OverlappingFileLockException) {
                }

                for (i in blockList.indices) {
                    val blockSpec = blockList[i]
                    val blockFile = blockSpec.targetFile


                    // 将数据写入相应位置
                    if (i == 0) {
                        // 跳过第一块
                    } else {
                        // 打开块文件
                        FileInputStream(blockFile).use { fis ->
                            var bytesRead: Int
                            while (fis.read(buffer).also { bytesRead = it } != -1) {
                                file.write(buffer, 0, bytesRead)
                            }
                        }
                    }

                }

                // 删除块文件
                for (i in 1 until blockList.size) {
                    // Only blocks after the first are deleted, both the block file and the source
                    // file, and failures are swallowed so the merge still returns true.
                    val blockSpec = blockList[i]
                    try {
                        val cfg = blockSpec.targetFile
                        if (cfg.exists()) cfg.delete()
                    } catch (ignore: Throwable) {
                    }
                    try {
                        val src = blockSpec.sourceFile
                        if (src.exists()) src.delete()
                    } catch (ignore: Throwable) {
                    }
                }

                return true
            } catch (e: IOException) {
                return false
            } finally {
                mergedFile.closeQuietly()
            }
        }
    }
}
