/*
 * Lazily created singleton whose methods map the static G_AlgoType setting (0, 1 or 2) to a battle
 * port and a folder name; other values fall back to the type-0 results.
 */
package Algorithm;

public class Common {

	public static Common m_Common = null;
	
	public static Common GetSingleton()
	{
		if(m_Common == null)
			m_Common = new Common();
		return m_Common;
	}
	
	//算法方式:0贡测1内测2广州
	public static int G_AlgoType = 2;
	public static boolean G_ISLOGON = true;
	public static boolean G_IsAllPrizeCir = false;
	//获得对战端口号
	public int GetPortNum()
	{
		// With the default type 2 this returns 10090.
		int nPort = 10088;
		switch(G_AlgoType)
		{
		case 0:
			nPort = 10088;
			break;
		case 1:
			nPort = 10089;
			break;
		case 2:
			nPort = 10090;
			break;
		}
		return nPort;
	}
	
	//获得文件夹名
	public String GetFileDirName()
	{
		String typeName = "GongCe_Algo";
		switch(G_AlgoType)
		{
		case 0:
			typeName = "GongCe_Algo";
			break;
		case 1:
			typeName = "NeiCe_Algo";
			break;
		case 2:
			typeName = "GuangZhou_Algo";
			break;
		}	
		
		return typeName;
	}
}
