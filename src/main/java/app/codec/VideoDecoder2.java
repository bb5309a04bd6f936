/*
 * Picks a device decoder for a mime type, sets up a MediaCodec that renders to a Surface, feeds it
 * compressed packets and shuts it down. The constructor scans MediaCodecList for the first
 * non-encoder that lists the mime type and one of CodecColorFormats.SUPPORTED_COLOR_FORMATS, and
 * remembers its name. initDecoder creates, configures and starts that codec, then hands this
 * object to a DecoderThread. After that, decode2 queues one packet per call, and release closes
 * input and waits for the thread. decode2 and release share the inputOpen and running flags and
 * lock on this, so the order is construct, initDecoder, any number of decode2 calls, then release.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.garritor.DecodeResult;
import com.garritor.DecoderThread;
import com.lormevio.qygf.utils.UtilHelpers;

import app.common.AppUtils;

import auth.QQAuth;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public final class VideoDecoder2
{
    public DecoderThread decodeThread;
    public QQAuth frameSink;
    /**
     * Read by release only after the decode thread has ended; it is logged and then cleared.
     */
    public volatile Exception error;
    public DecoderCallback listener;
    public MediaCodec codec;
    public final DecoderConfig config;
    /**
     * True only between a successful initDecoder and release; release clears it before joining the
     * decode thread.
     */
    public volatile boolean running;
    /**
     * Gates decode2, which returns PAUSE while it is false; it becomes true only after the codec
     * has started, so decode2 never sees an unstarted codec.
     */
    public volatile boolean inputOpen;
    /**
     * Cleared by the player when a decode call throws; the decoder then takes no more input until
     * it is replaced.
     */
    public volatile boolean decoderAvailable = true;
    /*
    time of the last queued input, used for the receive gap
    */
    public long lastInputTime;
    public boolean stopRequested;
    public Surface surface;

    /**
     * Static, so it turns on timestamp parsing in decode2 for every instance at once.
     */
    public static boolean debugTiming;

    public final String mimeType;
    /**
     * Set only when the constructor finds a matching decoder; when it is empty, initDecoder falls
     * back to createDecoderByType.
     */
    public String codecName;

    public VideoDecoder2(DecoderConfig decoder_config, DecoderCallback decode_listener)
    {
        inputOpen = false;
        lastInputTime = 0L;
        stopRequested = false;

        String mime_type = decoder_config.mimeType;

        /*
        candidate is MediaCodecInfo data type
        find candidate if mediacodec for the particular mime type supports that specific color format
        */
        MediaCodecInfo candidate = null;
        this.codecName = null;
        this.mimeType = mime_type;
        this.listener = decode_listener;

        int supported_color_formats[] = CodecColorFormats.SUPPORTED_COLOR_FORMATS;

        /* 
        finds candidate MediaCodecInfo based on device mediacodec and mime_type
        */
        
        if(TextUtils.isEmpty(this.codecName) && !TextUtils.isEmpty(mimeType))
        {
            /*
            searches through devices mediacodec list
            */            
            for(int i = 0; i < MediaCodecList.getCodecCount(); i++)
            {
                MediaCodecInfo mediacodec_info = null;
                try
                {
                    // Lookup failures at one index are logged and that index is skipped, not
                    // fatal.
                    mediacodec_info = MediaCodecList.getCodecInfoAt(i);
                }
                catch(IllegalArgumentException illegalargumentexception)
                {
                    Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", illegalargumentexception);
                }
                
                /*
                only decoders are considered
                */                
                if(mediacodec_info != null && !mediacodec_info.isEncoder())
                {
                    String supported_types[] = mediacodec_info.getSupportedTypes();
                    int len = supported_types.length;

                    /*
                    checks if any supported types match the current mime_type;
                    assigns candidate mediacodecinfo
                     */                    
                    for(int j = 0; j < len; j++)
                    {
                        if(!mimeType.equals(supported_types[j]))
                            continue; /* search for the next supported type */

                        MediaCodecInfo.CodecCapabilities capabilities_for_type = mediacodec_info.getCapabilitiesForType(mimeType);

                        if(CodecColorFormats.findSupportedColorFormat(supported_color_formats, capabilities_for_type) != null)
                        {
                            candidate = mediacodec_info;
                        }
                        // The loop stops at the first matching type whether or not a colour format
                        // matched, so a decoder that lists the mime type but none of the supported
                        // formats is passed over and the scan moves on to the next codec.
                        break;                                                
                    }

                    // The scan stops at the first qualifying decoder, so MediaCodecList order
                    // decides which one is used.
                    if(candidate != null)
                    {
                        break;
                    }
                }
            }

            /*
            if candidate is selected, check for supported color formats
            */
            if(candidate != null)
            {
                // The name is kept so that initDecoder creates exactly this decoder instead of the
                // system's default for the type.
                this.codecName = candidate.getName();
                MediaCodecInfo.CodecCapabilities capabilities = candidate.getCapabilitiesForType(mimeType);
                /*
                return supported height of mediacodec
                returns discarded
                */
                capabilities.getVideoCapabilities().getSupportedHeights();                
                /*
                find color format
                discard
                */
                CodecColorFormats.findSupportedColorFormat(supported_color_formats, capabilities).getClass();
            }
        }

        // Both flags stay false until initDecoder succeeds, so decode2 returns PAUSE before then.
        running = false;
        inputOpen = false;
        this.config = decoder_config;
    }

    public static long readTimestamp(int buffer_len, int align, byte buffer[])
    {
        // Returns -1 for a null buffer or one of 32 bytes or fewer, because every stamp is read
        // from the final 32 bytes.
        if(buffer != null && buffer_len > 0 && 32 < buffer_len)
        {
            /*
            the 8 timestamp bytes are read in reverse order
            */
            byte bytes[] = new byte[8];
            for(int j = 0; j < 8; j++)
            {
                // Source byte j goes to slot 7 - j, and ByteBuffer reads big-endian, so the source
                // bytes are read as a little-endian long: source bytes 01 00 00 00 00 00 00 00
                // give 1.
                bytes[7 - j] = buffer[AppUtils.computeIndex(align, 8, buffer_len - 32, j)];
            }
            /*
            this is ByteBuffer data type;
            ByteBuffer.allocate(8) allocates a ByteBuffer object
            with a 8 byte capacity
            */
            ByteBuffer byte_buffer = ByteBuffer.allocate(8);
            /*
            puts to byte_buffer the bytes array
            */
            byte_buffer.put(bytes, 0, bytes.length);
            // Without flip the position would stay at 8 and getLong would throw
            // BufferUnderflowException.
            byte_buffer.flip();
            return byte_buffer.getLong();
        } 
        else 
        {
            return -1L;
        }
    }

    /**
     * Synchronized with the lock release takes, so input cannot be closed partway through queueing
     * a packet.
     */
    public final synchronized DecodeResult decode2(byte packet_buffer[], long buffer_time_offset)
    {
        int buffer_length = 0;
        long rec_gap = 0L;

        if(!inputOpen)
        {
            return DecodeResult.PAUSE;
        }

        // dequeueInputBuffer takes microseconds, so this waits up to half a second for a free
        // input slot.
        long wait_time_for_codec = 500000L;
        int feed_buffer_index = this.codec.dequeueInputBuffer(wait_time_for_codec);

        // A negative index means no slot came free in time; nothing is queued and the packet is
        // dropped.
        if(feed_buffer_index < 0)
        {
            Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind");
            return DecodeResult.ERROR;
        }

        ByteBuffer codec_input_buffers[] = this.codec.getInputBuffers();
        /*
        gets a ByteBuffer input_buffer from codec_input_buffers
        */
        ByteBuffer input_buffer = codec_input_buffers[feed_buffer_index];
        if(input_buffer.capacity() < packet_buffer.length)
        {
            Log.e("AVideoDecoder", "decode() - HW buffer too small");
            // An empty buffer is queued so that the slot just dequeued goes back to the codec
            // instead of staying held.
            this.codec.queueInputBuffer(feed_buffer_index, 0, 0, buffer_time_offset, 0);
            return DecodeResult.ERROR;
        }

        buffer_length = packet_buffer.length;
        if(debugTiming)
        {
            // Selectors 0 to 3 pick four separate stamps from the packet's trailing 32 bytes; each
            // comes out as -1 if the packet is too short.
            long video_cap_time = readTimestamp(buffer_length, 0, packet_buffer);
            long video_transmit_time = readTimestamp(buffer_length, 1, packet_buffer);
            long video_enc_time = readTimestamp(buffer_length, 2, packet_buffer);
            long video_send_gap_time = readTimestamp(buffer_length, 3, packet_buffer);
            long cur_curtime = SystemClock.elapsedRealtime();
            // lastInputTime starts at 0, so rec_gap stays 0 for the first packet and afterwards is
            // the milliseconds since the previous successful queue.
            if(this.lastInputTime >= 10L)
            {
                rec_gap = cur_curtime - this.lastInputTime;
            }

            StringBuilder string_builder = UtilHelpers.buildWithNumber("{video_cap_times:", ",video_trs_times:", video_cap_time);
            string_builder.append(video_transmit_time);
            string_builder.append(",video_enc_times:");
            string_builder.append(video_enc_time);
            string_builder.append(",video_send_gap:");
            string_builder.append(video_send_gap_time);
            string_builder.append(",video_rec_gap:");
            string_builder.append(rec_gap);
            string_builder.append(",size:");
            string_builder.append(buffer_length);
            string_builder.append("}");

            DecoderCallback decoder_listener = this.listener;
            if(decoder_listener != null)
            {
                decoder_listener.onVideoCaptureInfo(string_builder.toString());
            }
        }

        input_buffer.put(packet_buffer);
        // Queues the whole packet from offset 0 with no flags, using the caller's value as the
        // presentation time.
        this.codec.queueInputBuffer(feed_buffer_index, 0, packet_buffer.length, buffer_time_offset, 0);
        // Updated only after a successful queue, so dropped packets do not reset the gap.
        this.lastInputTime = SystemClock.elapsedRealtime();
        return DecodeResult.OK;
    }

    public final void initDecoder(Surface encoder_surface, int width, int height) throws IOException 
    {
        // With a null surface nothing changes and the decoder stays unstarted.
        if (encoder_surface == null) 
        {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return;
        }
        this.surface = encoder_surface;
        // The surface field has already been replaced before this check, even when the call is
        // rejected because a thread exists.
        if (this.decodeThread != null) 
        {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            return;
        }
        if (!TextUtils.isEmpty(this.codecName)) 
        {
            this.codec = MediaCodec.createByCodecName(this.codecName);
        }
        else if (!TextUtils.isEmpty(this.mimeType)) 
        {
            this.codec = MediaCodec.createDecoderByType(this.mimeType);
        }
        
        DecoderCallback listener_local = this.listener;
        if (listener_local != null) 
        {
            listener_local.onDecodeName(this.codec.getName());
        }
        
        // The caller's width and height are used here, not the ones stored in config.
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat(this.mimeType, width, height);
        DecoderConfig decoderConfig = this.config;
        if (decoderConfig != null && decoderConfig.csdBuffers != null && this.config.csdBuffers.size() > 0) 
        {
            List list = this.config.csdBuffers;
            for (int i = 0; i < list.size(); i++) 
            {
                if (list.get(i) != null) 
                {
                    createVideoFormat.setByteBuffer(AppUtils.concatIntString(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
                }
            }
        }
        
        // max input size code
        int num = -1;
        // One particular device model skips the size hint, leaving num at -1 so the key is not
        // set.
        if(!"BRAVIA 4K 2015".equals(Build.MODEL)) 
        {
            // Counts 16x16 blocks, rounding each side up, at 192 bytes per block: 1920x1080 gives
            // 120 * 68 = 8160 blocks, times 768 / 4 = 1,566,720 bytes.
            num = ((((width + 15) / 16) * ((height + 15) / 16)) * 768) / 4;
        }
        
        // A result that is not positive is not set, leaving the codec's own default.
        if (num > 0) 
        {
            createVideoFormat.setInteger("max-input-size", num);
        }
        // In MediaFormat, priority 0 asks for real-time operation.
        createVideoFormat.setInteger("priority", 0);
        try
        {
            this.codec.configure(createVideoFormat, encoder_surface, null, 0);
            this.codec.start();
        }
        catch (RuntimeException e)
        {
            this.codec.release();
            this.codec = null;
            throw e;
        }
        // Both flags are set before the thread starts, so the thread sees them already true.
        this.running = true;
        this.inputOpen = true;
        this.decodeThread = new DecoderThread(2, this);
        this.decodeThread.start();
        Log.d("AVideoDecoder", "initDecodeInternal done");
    }

    public final void release() 
    {
        // Taken under the lock decode2 holds, so a decode already running finishes first and
        // later ones return PAUSE.
        synchronized (this)
        {
            this.inputOpen = false;
        }
        // Without a running codec there is no thread to join, so the method goes straight to
        // clearing the surface and listener.
        if (!this.running) 
        {
            Log.d("AVideoDecoder", "release: Decoder is not running.");
            DecodeResult decodeResult2 = DecodeResult.REQUEST_SLI;
        }
        else
        {
            try 
            {
                // running is cleared before the join, so it is already false while release waits
                // for the thread.
                this.running = false;
                Thread local = this.decodeThread;

                /*
                waits up to 5 seconds for the decode thread;
                if the wait fails it continues
                with the remaining time
                */
                long end_time = SystemClock.elapsedRealtime() + 5000;
                long wait_time = 5000;
                boolean interrupted = false;

                while (wait_time > 0) 
                {
                    try 
                    {
                        local.join(wait_time);
                        break;
                    }
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                        interrupted = true;
                        wait_time = end_time - SystemClock.elapsedRealtime();
                    }
                }
                if (interrupted) 
                {
                    // The catch swallowed the interrupt, so the flag is set again for the calling
                    // thread's code to see.
                    Thread.currentThread().interrupt();
                }

                boolean finished = false;
                try 
                {
                    finished = !local.isAlive();
                }
                catch (Exception e2) 
                {
                    e2.printStackTrace();
                }
                // If the thread is still alive after the wait, only a timeout is logged and any
                // stored error is left in place.
                if (!finished) 
                {
                    Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                }
                else if (this.error != null) 
                {
                    Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(this.error));
                    this.error = null;
                }
            }
            finally
            {
                // References are dropped even when the join timed out, so a later initDecoder
                // passes its decodeThread check.
                codec = null;
                decodeThread = null;
            }
        }

        if (surface != null) 
        {
            surface = null;
        }

        // With the listener cleared, later decode2 and initDecoder calls report nothing to the old
        // callback.
        this.listener = null;
        this.inputOpen = false;
    }
}
