/*
 * Builds OpenGL ES 2.0 programs from shader sources. loadProgram reads two raw resources through
 * readShaderSources, which decrypts each with AesCodec and passes both texts to linkProgram.
 * linkProgram compiles both stages through compileShader, links them and frees the shader objects.
 * A handle of 0 means failure at every step, with the GL info log written to Log, and decodedKey
 * is a static buffer rebuilt on every read.
 */
package ru.brironor.bonus;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.util.EncodingUtils;

public class ShaderLoader {

    final static byte[] xorKey = "Df3IF02kgPa6s25l".getBytes();
    static byte[] decodedKey = null;

    public static int loadProgram(int vertexResId, int fragResId, Context ctx) {
        int programHandle = 0;

        programHandle = readShaderSources(vertexResId, fragResId, ctx);

        return programHandle;
    }

    /**
     * Returns 0 when the shader can't be created or fails to compile; a failed shader is deleted
     * after its log is written, so callers never own it.
     */
    public static int compileShader(int shaderType, String shaderSource) {
        int shaderHandle = GLES20.glCreateShader(shaderType);

        if (shaderHandle != 0)
        {
            GLES20.glShaderSource(shaderHandle, shaderSource);

            GLES20.glCompileShader(shaderHandle);

            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            if (compileStatus[0] == 0)
            {
                Log.e("ESShader", GLES20.glGetShaderInfoLog(shaderHandle));
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
        }

        return shaderHandle;
    }

    /**
     * The fragment shader is compiled only after the vertex shader succeeds, and if the fragment
     * shader fails the vertex shader is deleted. After a successful link both shaders are flagged
     * for deletion, and GL keeps them alive while they stay attached to the program.
     */
    public static int linkProgram(String vsSource, String fsSource)
    {
        int programHandle = 0;

        int vertexShaderHandle = compileShader(GLES20.GL_VERTEX_SHADER, vsSource);
        int fragmentShaderHandle = 0;

        if(vertexShaderHandle != 0)
        {
            fragmentShaderHandle = ShaderLoader.compileShader(GLES20.GL_FRAGMENT_SHADER,fsSource);

            if(fragmentShaderHandle == 0)
                GLES20.glDeleteShader(vertexShaderHandle);
            else{
                programHandle = GLES20.glCreateProgram();

                if(programHandle != 0)
                {

                    GLES20.glAttachShader(programHandle,vertexShaderHandle);
                    GLES20.glAttachShader(programHandle,fragmentShaderHandle);

                    GLES20.glLinkProgram(programHandle);

                    final int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

                    if (linkStatus[0] == 0)
                    {
                        Log.e("ESShader", "Error linking program:");
                        Log.e("ESShader", GLES20.glGetProgramInfoLog(programHandle));
                        GLES20.glDeleteProgram(programHandle);
                        programHandle = 0;
                    }else{

                        GLES20.glDeleteShader(vertexShaderHandle);
                        GLES20.glDeleteShader(fragmentShaderHandle);
                    }
                }

            }
        }

        return programHandle;
    }

    // Shader resources are stored encrypted; the key is kept XOR-masked
    private static int readShaderSources(int vertexResId, int fragResId, Context context)
    {
        // Each resource is read line by line and joined without line breaks, converted to cp-1251
        // bytes, decrypted with decodedKey as both AesCodec key arguments, turned back into text
        // and stripped of its final character.
        StringBuffer body = new StringBuffer();
        StringBuffer body2 = new StringBuffer();
        try
        {
            InputStream vertexShaderStream = context.getResources().openRawResource(vertexResId);

            BufferedReader buf = new BufferedReader(new InputStreamReader(vertexShaderStream));
            // The key is rebuilt from xorKey on every call by XORing each byte with 0xc3.
            decodedKey = new byte[xorKey.length];
            System.arraycopy(xorKey, 0, decodedKey, 0, xorKey.length);
            for(int i = 0; i < decodedKey.length; i++)
            {
                decodedKey[i] = (byte) (decodedKey[i] ^ 0xc3);
            }
            String line = buf.readLine();
            while (line != null)
            {
                body.append(line);

                line = buf.readLine();
            }
            byte[] encodedBody = EncodingUtils.getBytes(body.toString(), "cp-1251");

            byte[] decodedBody = AesCodec.decrypt(encodedBody, decodedKey, decodedKey);

            String decodedBodyStr = EncodingUtils.getString(decodedBody, "cp-1251");

            body.setLength(0);
            body.append(decodedBodyStr);
            body.deleteCharAt(body.length() - 1);

            // The fragment source goes through the same steps, using the key decoded above.
            InputStream vertexShaderStream2 = context.getResources().openRawResource(fragResId);

            BufferedReader buf2 = new BufferedReader(new InputStreamReader(vertexShaderStream2));
            String line2 = buf2.readLine();
            while (line2 != null)
            {
                body2.append(line2);

                line2 = buf2.readLine();
            }

            byte[] encodedBody2 = EncodingUtils.getBytes(body2.toString(), "cp-1251");
            byte[] decodedBody2 = AesCodec.decrypt(encodedBody2, decodedKey, decodedKey);
            String decodedBodyStr2 = EncodingUtils.getString(decodedBody2, "cp-1251");
            body2.setLength(0);
            body2.append(decodedBodyStr2);
            body2.deleteCharAt(body2.length() - 1);

        }
        catch (Exception e)
        {
            // Errors are only logged, not rethrown; linkProgram still runs on whatever text the
            // buffers hold at that point, possibly none.
            Log.d("ERROR-readingShader", "Could not read shader: "+ e.getLocalizedMessage() );
        }
        return  linkProgram(body.toString(), body2.toString());
    }

}
