// Stand-in of the generated SOAP client type of the same name; Business passes it only as null.
package com.ztesoft.crm.xsd;

public class TGoodsDto {
}
