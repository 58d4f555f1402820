package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * Every field is nullable. status and operateType hold numeric codes as text, so compare them
 * against strings such as "1" or "-1", not numbers.
 */
data class MessageDetailBean(
    val inviteName: String?,          //	String	允许空	加入申请人姓名
    val companyCode: String?,       //	String	允许空	该员工所在公司的唯一编码
    val companyName: String?,       //	String	允许空	公司名字
    val sendDate: String?,            //	String	允许空	获取时间 的最大时间的记录
    val name: String?,                //	String	允许空	被邀请人姓名
    val mobile: String?,              //	String	允许空	被邀请人手机
    val reason: String?,              //	String	允许空	备注理由
    val status: String?,              //	String	允许空	0,待审核，res=1已通过 ;res=-1已拒绝 ;res=2加入中
    val title: String?,               //	String	允许空	消息标题
    val msg: String?,                 //	String	允许空	消息详情
    val msgType: String?,             //	String	允许空	消息类别id
    val operateType: String?,         //	String	允许空	消息操作类别（res=1通过，res=2驳回）
    val department: String?,          //	String	允许空	邀请人所属部门
    val position: String?,            //	String	允许空	邀请人职位
    val avatar: String?               //	String	允许空	邀请人头像
)
